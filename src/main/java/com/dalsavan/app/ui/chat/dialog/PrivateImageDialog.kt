/*
 * Centre dialog that previews a private image and takes a price for it. parseBundle fills the
 * path, limits, default price and type from the arguments. initData loads the preview, and
 * initView fills the price field and wires the checkbox and two buttons to shared listener classes
 * that tell them apart by index.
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
import com.dalsavan.common.base.BaseCenterDialog

class PrivateImageDialog : BaseCenterDialog() {

    lateinit var binding: FriendInviteBinding
    private var imagePath: String? = null
    var max: Int? = 100
    var min: Int? = 10
    private var defaultPrice: String? =""
    var type: String? =""
    var clickListener: OnButtonClickListener? = null
    var pendingCount=0
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding=FriendInviteBinding.inflate(inflater)
        return binding.container as View
    }

    override fun initData() {
        imagePath?.let {
            if (it.startsWith("http")){
                (binding.fifthView as RoundedImageView).setImageURI(it)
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
            (sixthView as CompoundButton).setOnCheckedChangeListener(CheckedChangeListener(this@PrivateImageDialog,1))
            (firstView as View).setOnClickListener(PrivateImageClickListener(this@PrivateImageDialog,0))
            (thirdView as View).setOnClickListener(PrivateImageClickListener(this@PrivateImageDialog,1))
        }
    }
    interface OnButtonClickListener{
        fun onButtonClick(index:Int,value:Int)
    }
    override fun parseBundle(bundle: Bundle?) {
       imagePath=bundle?.getString("private_photo")
       // These assignments replace the defaults of 100 and 10: a missing key yields 0 from getInt,
       // and a null bundle yields null.
       max=bundle?.getInt("max")
       min=bundle?.getInt("min")
       defaultPrice=bundle?.getString("default_price")
       type=bundle?.getString("type")
    }

}
