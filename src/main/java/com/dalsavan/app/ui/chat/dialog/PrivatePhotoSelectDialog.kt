/*
 * Bottom dialog offering photo actions beneath a broadcast strip. getRootView inflates the layout
 * by hand and packs its views into a FriendInviteBinding. initData requests broadcast entries,
 * shows any returned square list and opens SquareActivity on a tap. initView labels three buttons,
 * wires them to one listener class distinguished by index, and shows the content text from the
 * arguments.
 */
package com.dalsavan.app.ui.chat.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dalsavan.app.entity.BroadcastEntity
import com.dalsavan.app.model.FileModel
import com.dalsavan.app.net.BaseObserver
import app.ui.binding.FriendInviteBinding
import com.dalsavan.app.ui.play.SquareActivity
import com.dalsavan.app.ui.view.BroadcastView
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R

class PrivatePhotoSelectDialog : BaseBottomDialog() {
    private val viewModel: FileModel by lazy { FileModel(lifecycle) }
    /**
     * Stays null until getRootView runs, so every later access goes through a safe call and does
     * nothing before then.
     */
    var binding: FriendInviteBinding? = null
    var selectListener: OnSelectItemListener? = null
    private var content: String? = null
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = layoutInflater.inflate(R.layout.dialog_private_photo_layout,
            null, false)
        // A missing child view fails the same way a generated view binding does
        fun <T : View> requireView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val setSharedScope = requireView<BroadcastView>(R.id.broadcastView)
        val div1ContentTv2 = requireView<View>(R.id.gap1)
        val llTakePrivatePhotosContainer = requireView<LinearLayout>(R.id.ll_take_private_photos_container)
        val tvCancel = requireView<TextView>(R.id.tv_cancel)
        val tvSelectImg = requireView<TextView>(R.id.tv_select_img)
        val tvTakePrivatePhotos = requireView<TextView>(R.id.tv_take_private_photo)
        val unlockIntervalTv = requireView<TextView>(R.id.unlock_interval_tv)
        // The root must be a LinearLayout or the cast throws; the child views are passed by
        // position, so their order decides which binding property each one becomes.
        binding = FriendInviteBinding(view as LinearLayout,setSharedScope,
             div1ContentTv2, llTakePrivatePhotosContainer,
           tvCancel, tvSelectImg,tvTakePrivatePhotos, unlockIntervalTv, 9)

        return view
    }

    override fun initData() {
        viewModel.getBroadcast(3, object : BaseObserver<BroadcastEntity>() {
            override fun onReqSuccess(response: BaseResponse<BroadcastEntity>) {
                // Any null along data, list or square skips display; request failures are ignored
                // below.
                response.data?.list?.square?.let { list ->
                    (binding?.firstView as BroadcastView?)?.showBroadcast(R.color.color_6, list) { _, _ ->
                        startActivity(Intent(context, SquareActivity::class.java))
                    }
                }
            }

            override fun onReqFailure(code: Int, msg: String?) {
            }
        })
    }

    /**
     * Sets the take-photo label, then gives three views one PrivatePhotoSelectClickListener each,
     * told apart only by the indices 0, 1 and 2; the last line shows content, which is null unless
     * parseBundle stored it first.
     */
    override fun initView(view: View) {
        (binding?.sixthView as TextView?)?.text = getString(R.string.str_take_photos)
        (binding?.fifthView as View?)?.setOnClickListener(PrivatePhotoSelectClickListener(this,0))
        (binding?.thirdView as View?)?.setOnClickListener(PrivatePhotoSelectClickListener(this,1))
        (binding?.fourthView as View?)?.setOnClickListener(PrivatePhotoSelectClickListener(this,2))
        (binding?.seventhView as TextView?)?.text = content

    }

    interface OnSelectItemListener {
        fun onSelect(index:Int)
    }

    /**
     * Only the content key is read; a null bundle leaves content unchanged.
     */
    override fun parseBundle(bundle: Bundle?) {
        bundle?.apply {
            content = getString("content")
        }
    }
}
