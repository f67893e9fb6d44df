/*
 * Non-cancelable center dialog that shows a push notification's title, content and button label
 * from pushData and routes the button click to DialogClickListener3 with type 5. parseBundle reads
 * nothing, so pushData has to be assigned on the instance before initData runs, and binding must
 * already be set by getRootView.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalsavan.app.entity.PushNotifyData
import app.ui.binding.TwoTextButtonBinding
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout

class PushNotifyDialog : BaseCenterDialog() {

    lateinit var binding: TwoTextButtonBinding

    var pushData : PushNotifyData? = null

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View
    {
        val view = inflater.inflate(R.layout.dialog_push_data, parent, false)

        // id tracks the view being looked up, for the error message.
        var id = R.id.go_btn
        val goBtn = view.findViewById<AnimationButton>(id)

        if (goBtn != null)
        {
            id = R.id.tvDesc
            val tvDesc = view.findViewById<TextView>(id)

            if (tvDesc != null)
            {
                id = R.id.tvTitle
                val tvTitle = view.findViewById<TextView>(id)

                if (tvTitle != null)
                {
                    // The root must be a ShapeConstraintLayout; the nullable cast still throws
                    // ClassCastException for another view type.
                    binding = TwoTextButtonBinding(view as ShapeConstraintLayout?, goBtn, tvDesc, tvTitle, 0)
                    return binding.root
                }
            }
        }

        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }


    override fun initView(view: View)
    {
        // Back presses and outside touches cannot close it, so the go button is the only control
        // wired in this class.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
    }

    override fun initData() {
        binding.button.setOnClickListener(DialogClickListener3(this,5))
        // With pushData null, each text is set to null and the views show empty text.
        binding.textView1.text = pushData?.title
        binding.textView.text = pushData?.content
        binding.button.text = pushData?.btnContent
    }

    override fun parseBundle(bundle: Bundle?) {

    }




}
