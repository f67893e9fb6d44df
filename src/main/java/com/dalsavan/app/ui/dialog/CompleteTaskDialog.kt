/*
 * Shows a centered, cancelable dialog that reports a finished task and its gold reward.
 * parseBundle stores the task name, gold amount, daily flag and milestone from the arguments.
 * getRootView inflates the layout and binds its views. initData then builds the texts from the
 * stored fields and wires the dismiss button.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TextTripleBinding
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import views.ViewFinder as ViewLookup

class CompleteTaskDialog : BaseCenterDialog() {

    private lateinit var binding: TextTripleBinding
    private var taskName: String = ""
    private var goldNum: Int = 0
    private var isDailyTask: Boolean = false
    private var milestoneIndex: String? = null

    override fun getRootView (inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_complete_suc, container, false)
        // id always holds the view being looked up, so the exception below names the first missing
        // one; for example, if tv_complete_task is absent, id was set to it just before the failed
        // lookup.
        var id = R.id.btn_dismiss
        val dismissView = ViewLookup.findChildViewById(R.id.btn_dismiss, view) as TextView?
        if (dismissView != null) {
            id = R.id.icon_gold_work
            // icon_gold_work is only checked for presence; it is not kept in the binding.
            if (ViewLookup.findChildViewById(R.id.icon_gold_work, view) as ImageView? != null) {
                id = R.id.tv_complete_task
                val taskView = ViewLookup.findChildViewById(R.id.tv_complete_task, view) as TextView?
                if (taskView != null) {
                    id = R.id.tv_gold_num
                    val goldView = ViewLookup.findChildViewById(R.id.tv_gold_num, view) as TextView?
                    if (goldView != null) {
                        val layout = view as ConstraintLayout
                        binding = TextTripleBinding(layout, dismissView, taskView, goldView, 0)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView (view: View) {
        setDialogCancelable(true)
        setDialogCanceledOnTouchOutside(true)
    }

    override fun initData () {
        // The milestone suffix appears only for a daily task that has a milestone; for example,
        // taskName "Sign in" with milestoneIndex "7" gives "<complete> (<task>: Sign in) ≥ 7 !",
        // where the bracketed words come from string resources.
        binding.textTwo.text = if (isDailyTask && milestoneIndex != null) {
            "${getString(R.string.complete)} (${getString(R.string.task)}: $taskName) ≥ $milestoneIndex !"
        } else {
            "${getString(R.string.complete)} (${getString(R.string.task)}: $taskName)!"
        }
        // With goldNum 20 this shows "+20".
        binding.textThree.text = "+$goldNum"

        binding.textOne.setOnClickListener (DialogClickListener3( this, 3 ))
    }

    override fun parseBundle (bundle: Bundle?) {
        // A null bundle or missing keys fall back to an empty name, 0 gold, not daily and no
        // milestone.
        taskName = bundle?.getString("taskName") ?: ""
        goldNum = bundle?.getInt("goldNum", 0) ?: 0
        isDailyTask = bundle?.getBoolean("isDailyTask", false) == true
        milestoneIndex = bundle?.getString("milestoneIndex")
    }

    override fun setDialogWidthRate () = 0.88f

    override fun setDialogHeightRate () = ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()
}
