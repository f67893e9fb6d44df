/*
 * Center dialog whose whole content is one ImageView. It can be closed with the back key, by a tap
 * outside it or by a tap on the image itself.
 */
package com.dalsavan.app.ui.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import holder.DialogImgCheckBinding

class ImageCheckDialog : BaseCenterDialog() {
    lateinit var binding: DialogImgCheckBinding

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun getRootView(layoutInflater: LayoutInflater, container: ViewGroup?): View {
        val rootView = layoutInflater.inflate(R.layout.dialog_img_check, null, false)
            ?: throw NullPointerException("rootView")
        // The inflated root must itself be the ImageView; any other root type makes this cast
        // throw ClassCastException.
        val imageView = rootView as ImageView
        binding = DialogImgCheckBinding(imageView, 11)
        return imageView
    }

    override fun initData() {

    }

    override fun initView(rootView: View) {
        // 设置 Dialog 可取消
        setDialogCancelable(true)
        setDialogCanceledOnTouchOutside(true)

        binding.imageView.setOnClickListener {
            dismissDialog()
        }
    }
}
