/*
 * A dialog shown when a task is finished, which cannot be cancelled. parseBundle reads the task
 * id, message, award and task function from the arguments, and getRootView gathers the views.
 * initData puts the message and award into the text views and wires the two buttons. Through
 * TaskDetailClickListener, action 0 opens that task's detail and then closes the dialog, while
 * action 1 only closes it.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import app.databinding.title.TaggedHolder
import views.ViewFinder

class TaskFinishDialog : BaseCenterDialog() {

    /**
     * Null only when there is no arguments bundle; a bundle without "id" makes getInt return 0.
     */
    var taskId: Int? = null
    var content: String? = null
    var award: String? = null
    /**
     * Stays -1 when arguments are absent or lack "task_func"; passed to the task detail launcher.
     */
    var taskFunc: Int = -1

    lateinit var binding: TaggedHolder

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_task_finish, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.btn_close
        val btnClose = ViewFinder.findChildView<ImageButton>(R.id.btn_close, view)
        if (btnClose != null) {
            missingId = R.id.btn_view_task
            val btnViewTask = ViewFinder.findChildView<AnimationButton>(R.id.btn_view_task, view)
            if (btnViewTask != null) {
                missingId = R.id.iv_award
                // iv_award must exist but is not kept.
                if (ViewFinder.findChildView<ImageView>(R.id.iv_award, view) != null) {
                    missingId = R.id.tv_content
                    val tvContent = ViewFinder.findChildView<TextView>(R.id.tv_content, view)
                    if (tvContent != null) {
                        missingId = R.id.tv_reward
                        val tvReward = ViewFinder.findChildView<TextView>(R.id.tv_reward, view)
                        if (tvReward != null) {
                            missingId = R.id.tv_title
                            if (ViewFinder.findChildView<TextView>(R.id.tv_title, view) != null) {
                                // The root is cast only after every lookup has passed, so a
                                // missing view is reported before any mismatch in the root's type.
                                val layout = view as ConstraintLayout
                                binding = TaggedHolder(layout, btnClose, btnViewTask, tvContent, tvReward, 14)
                                return layout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView(view: View) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
    }

    /**
     * content and award are still null if parseBundle got no bundle, and then the two text views
     * show nothing.
     */
    override fun initData() {
        (binding.rootRegistry as TextView).text = content
        (binding.extensionPointer as TextView).text = award
        (binding.urlMatcher as AnimationButton).setOnClickListener(TaskDetailClickListener(this, 0))
        (binding.originContext as ImageButton).setOnClickListener(TaskDetailClickListener(this, 1))
    }

    override fun parseBundle(arguments: Bundle?) {
        // When arguments is null, each of these lines leaves its field null, and taskFunc falls
        // back to -1 through the elvis operator.
        taskId = arguments?.getInt("id")
        content = arguments?.getString("content")
        award = arguments?.getString("award")
        taskFunc = arguments?.getInt("task_func", -1) ?: -1
    }
}
