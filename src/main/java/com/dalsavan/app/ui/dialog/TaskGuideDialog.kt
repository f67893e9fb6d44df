/*
 * Shows a centered task-guide dialog with a task's content and reward text, and it cannot be
 * cancelled by the user. show packs both strings from the TaskGuide into a Bundle under the
 * companion keys and passes it to showDialog. parseBundle reads the same keys back into fields,
 * and initView copies them into the bound text views and makes textOne dismiss the dialog.
 * getRootView must set binding before initView reads it.
 */
package com.dalsavan.app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TextTripleBinding
import com.dalsavan.app.entity.act.TaskGuide
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import views.ViewFinder

class TaskGuideDialog : BaseCenterDialog() {

    private lateinit var binding: TextTripleBinding
    private var taskContent: String? = null
    private var taskReward: String? = null

    fun show(context: Context?, taskGuide: TaskGuide) {
        val bundle = Bundle().apply {
            putString(KEY_TASK_CONTENT, taskGuide.task_content)
            putString(KEY_TASK_REWARD, taskGuide.task_reward)
        }
        showDialog(context, bundle)
    }

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Lookups run in order and missingId is moved ahead of each one, so the first absent view,
        // such as tv_reward, is named in the NullPointerException; iv_bg is only checked and not
        // kept.
        val view = inflater.inflate(R.layout.dialog_task_guide, container, false)
        // Tracks the view being looked up so a missing one can be reported.
        var missingId = R.id.btn_task_center
        val taskCenterButton = ViewFinder.findChildViewById(R.id.btn_task_center, view) as TextView?
        if (taskCenterButton != null) {
            missingId = R.id.iv_bg
            if ((ViewFinder.findChildViewById(R.id.iv_bg, view) as ImageView?) != null) {
                missingId = R.id.tv_content
                val contentView = ViewFinder.findChildViewById(R.id.tv_content, view) as TextView?
                if (contentView != null) {
                    missingId = R.id.tv_reward
                    val rewardView = ViewFinder.findChildViewById(R.id.tv_reward, view) as TextView?
                    if (rewardView != null) {
                        val layout = view as ConstraintLayout
                        binding = TextTripleBinding(layout, taskCenterButton, contentView, rewardView, 1)
                        return layout
                    }
                }
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }

    override fun parseBundle(bundle: Bundle?) {
        // A null bundle or an absent key leaves the field null.
        taskContent = bundle?.getString(KEY_TASK_CONTENT)
        taskReward = bundle?.getString(KEY_TASK_REWARD)
    }

    override fun initView(view: View) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // Calling toString on a null field produces the text "null" rather than an empty string.
        binding.textTwo.text = taskContent.toString()
        binding.textThree.text = taskReward.toString()
        binding.textOne.setOnClickListener {
            dismissDialog()
        }
    }

    override fun initData() {}

    companion object {
        /**
         * Both keys are shared by show and parseBundle, so the writing and reading sides use the
         * same names.
         */
        private const val KEY_TASK_CONTENT = "task_content"
        private const val KEY_TASK_REWARD = "task_reward"
    }
}
