/*
 * Centre dialog that previews a private video and takes a price for it, in the same way as the
 * private image dialog. The arguments give the path, limits, default price and type. initData
 * shows a thumbnail, and initView fills the price field and wires taps and a checkbox to listener
 * classes keyed by index.
 */
package com.dalsavan.app.ui.chat.dialog

import com.dalsavan.imageloader.RoundedImageView
import android.widget.CompoundButton
import android.widget.TextView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.listener.CheckedChangeListener
import app.ui.binding.FriendInviteBinding
import com.dalsavan.common.ViewUtils
import com.dalsavan.common.base.BaseCenterDialog

/**
 * 私聊视频的页面
 */
class PrivateVideoDialog : BaseCenterDialog() {
    lateinit var binding: FriendInviteBinding
    var videoPath: String? = null
    var max: Int? = 100
    var min: Int? = 10
    private var defaultPrice: String? =""
    var type: String? =""
    var pendingCount=0
    var clickListener: OnButtonClickListener? = null
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding= FriendInviteBinding.inflate(inflater)
        return binding.container as View
    }

    override fun initData() {
        videoPath?.let {
            if (it.startsWith("http")){
                (binding.fifthView as RoundedImageView).loadVideoThumbnail(it)
            }else{
                val uri="file://"+it
                (binding.fifthView as RoundedImageView).setImageURI(uri)
            }

        }
    }

    override fun initView(view: View) {
        binding.run {
            (fourthView as TextView).hint=" "
            (fourthView as TextView).setText(defaultPrice)
            // The preview and secondView share index 0, so a tap on either reaches the same branch
            // of PrivateVideoClickListener.
            ViewUtils.instance.setClickListeners(fifthView as View, secondView as View, listener = PrivateVideoClickListener(this@PrivateVideoDialog,0))
            (sixthView as CompoundButton).setOnCheckedChangeListener(CheckedChangeListener(this@PrivateVideoDialog,2))
            (firstView as View).setOnClickListener(PrivateVideoClickListener(this@PrivateVideoDialog,1))
            (thirdView as View).setOnClickListener(PrivateVideoClickListener(this@PrivateVideoDialog,2))
        }
    }
    interface OnButtonClickListener{
        fun onButtonClick(index:Int,value:Int)
    }
    override fun parseBundle(bundle: Bundle?) {
        videoPath=bundle?.getString("private_video")
        // A missing key makes getInt return 0, and a null bundle makes these null, so the defaults
        // of 100 and 10 survive neither case.
        max=bundle?.getInt("max")
        min=bundle?.getInt("min")
        defaultPrice=bundle?.getString("default_price")
        type=bundle?.getString("type")
    }
}
