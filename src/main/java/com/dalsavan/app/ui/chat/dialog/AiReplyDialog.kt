/*
 * Fetches an AI-suggested reply for the user named by the bundle's userId and shows it in a bottom
 * dialog. initData starts the first request. While a request runs, the view bound as random is
 * disabled and spun by an endlessly repeating animator. Both the success and the failure callback
 * call resetRequestState before writing the text, and each outcome logs an ai_assistant_reply
 * event with a reply_type parameter.
 */
package com.dalsavan.app.ui.chat.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemPicker
import com.dalsavan.app.entity.AiTipContent
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R
import com.evlato.event.Analytics
import app.chat.handlers.ChatAiReplyListener
import views.ViewFinder

class AiReplyDialog : BaseBottomDialog() {
    /**
     * Assigned only in getRootView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogBinding: ItemPicker

    var userId = ""

    private val messageModel by lazy {
        MessageModel(lifecycle)
    }

    var helper: ChatAiReplyListener? = null


    /**
     * Created on first use; sweeps 0 to 360 degrees every 500 ms and repeats until end() is
     * called, so every start() needs a matching end().
     */
    private val rotateAnimator by lazy {
        ValueAnimator.ofFloat(0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle or a missing userId entry sends the request with an empty id.
        userId = bundle?.getString("userId") ?: ""
    }

    override fun initView(view: View) {
        (dialogBinding.random as ImageView).setOnClickListener(AiReplyClickListener(this, 0))
        (dialogBinding.subsetCache as ImageView).setOnClickListener(AiReplyClickListener(this, 1))
        rotateAnimator.addUpdateListener {
            (dialogBinding.random as ImageView).rotation = it.animatedValue as Float
        }
    }

    override fun initData() {
        requestAi()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the repeating animator so it no longer updates the view once the dialog is
        // destroyed.
        rotateAnimator.end()
    }

    /**
     * A disabled view does not fire its click listener, so no second request can start from that
     * view while one is pending.
     */
    fun requestAi() {
        (dialogBinding.random as ImageView).isEnabled = false
        rotateAnimator.start()
        messageModel.getAiContent(userId,object : BaseObserver<AiTipContent>() {
            override fun onReqSuccess(response: BaseResponse<AiTipContent>) {
                resetRequestState()
                // Uses the returned content, falling back to the response's msg text when data or
                // content is absent.
                val result=(response.data?.content?:(response.msg).toString())

                (dialogBinding.blockedGroups as TextView).text = result
                val map = hashMapOf("reply_type" to (response.data?.reply_type.toString()))
                Analytics.trackEventWithParams("ai_assistant_reply", map)

            }

            override fun onReqFailure(code: Int, msg: String?) {
                resetRequestState()
                // Server text is shown only for codes 1000 to 99999; for example, code 1005 shows
                // msg, while 404 shows the fixed busy text.
                val string =if(code>=1000 && code <=99999)(msg.toString()) else "I am busy..."
                (dialogBinding.blockedGroups as TextView).text=string
                val map = hashMapOf("reply_type" to "invalid_reply")
                Analytics.trackEventWithParams("ai_assistant_reply", map)
            }

        })
    }

    private fun resetRequestState() {
        (dialogBinding.random as ImageView).isEnabled = true

        // end() leaves the animator at its final angle, so the rotation is set back to 0
        // afterwards.
        rotateAnimator.end()
        (dialogBinding.random as ImageView).rotation = 0f
    }

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // Inflates the layout by hand and updates missingId before each child lookup, so the
        // exception below names the first view that was not found.
        val view = inflater.inflate(R.layout.dialog_ai_reply,null,false)
        var missingId = R.id.ai_reply_text
        val aiReplyText = ViewFinder.findChildViewById(R.id.ai_reply_text, view) as TextView?
        if (aiReplyText != null) {
            missingId = R.id.enter_btn
            val enterButton = ViewFinder.findChildViewById(R.id.enter_btn, view) as ImageView?
            if (enterButton != null) {
                missingId = R.id.refresh_btn
                val refreshButton = ViewFinder.findChildViewById(R.id.refresh_btn, view) as ImageView?
                if (refreshButton != null) {
                    val layout = view as ConstraintLayout
                    dialogBinding = ItemPicker(layout, aiReplyText, enterButton, refreshButton, 7)
                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    interface AiReplyListener
}
