/*
 * Center dialog about a peer user, identified by the peerId bundle string. getRootView inflates
 * the layout and builds a LiveRoomBinding, initView wires the two entry buttons to
 * ChatEntryClickListener, and initData requests the user's detail through UserModel and the user's
 * IM info, whose intimacy value toggles secondImage through IntimacyUserInfoListener. binding and
 * peerId are lateinit, so getRootView and parseBundle must run before initView and initData touch
 * them.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.history.IMCoreManager
import com.dalsavan.app.model.UserModel
import app.ui.binding.LiveRoomBinding
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.imageloader.CircularImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout

class  LeaveDialog : BaseCenterDialog() {

    /**
     * Lazy, so the UserModel is built against the dialog's lifecycle only on the first access in
     * initData.
     */
    val viewModel = lazy { UserModel(lifecycle) }

    lateinit var peerId : String
    lateinit var binding : LiveRoomBinding

    /**
     * Looks up each required child in turn, with i holding the ID tried last, so a missing view
     * makes the exception name exactly that ID; for example, when tvCity is absent, i is
     * R.id.tvCity and the message names its resource.
     */
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View
    {
        val view = inflater.inflate(R.layout.dialog_leave, null, false)
        var i = R.id.cancel_btn
        val cancelBtn: AnimationButton? = view.findViewById(R.id.cancel_btn)
        if (cancelBtn != null) {
            i = R.id.confirm_btn
            val confirmBtn: AnimationButton? = view.findViewById(R.id.confirm_btn)
            if (confirmBtn != null) {
                i = R.id.ivLevel
                val ivLevel: ImageView? = view.findViewById(R.id.ivLevel)
                if (ivLevel != null) {
                    i = R.id.ivTopBg
                    val ivTopBg: ImageView? = view.findViewById(R.id.ivTopBg)
                    if (ivTopBg != null) {
                        i = R.id.label_new_img
                        val labelNewImg: ImageView? = view.findViewById(R.id.label_new_img)
                        if (labelNewImg != null) {
                            i = R.id.llInfo
                            val llInfo: LinearLayout? = view.findViewById(R.id.llInfo)
                            if (llInfo != null) {
                                i = R.id.rivAvatar
                                val rivAvatar: CircularImageView? = view.findViewById(R.id.rivAvatar)
                                if (rivAvatar != null) {
                                    i = R.id.tvCity
                                    val tvCity: TextView? = view.findViewById(R.id.tvCity)
                                    if (tvCity != null) {
                                        i = R.id.tvName
                                        val tvName: TextView? = view.findViewById(R.id.tvName)
                                        if (tvName != null) {
                                            i = R.id.tvTipsInfo
                                            val tvTipsInfo: TextView? = view.findViewById(R.id.tvTipsInfo)
                                            if (tvTipsInfo != null) {
                                                // The root must be a ShapeConstraintLayout, or the
                                                // cast throws ClassCastException before binding is
                                                // assigned.
                                                binding =
                                                    LiveRoomBinding(
                                                        view as ShapeConstraintLayout,
                                                        cancelBtn,
                                                        confirmBtn,
                                                        ivLevel,
                                                        labelNewImg,
                                                        rivAvatar,
                                                        tvCity,
                                                        tvName,
                                                        tvTipsInfo
                                                    )
                                                return binding.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returned null; getResourceName turns the last tried ID into its
        // resource name.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    i
                )
            )
        )
    }

    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle or key falls back to "0", so initData then queries user 0.
        peerId = bundle?.getString("peerId")?:"0"
    }

    override fun initView(view: View?)
    {

        // Both buttons share one listener class, told apart by the type argument 0 or 1.
        binding.firstButton.setOnClickListener(ChatEntryClickListener(this,0))

        binding.secondButton.setOnClickListener(ChatEntryClickListener(this,1))
    }

    override fun initData() {
        // peerId must parse as a Long, or toLong throws NumberFormatException before either
        // request starts.
        viewModel.value.getUserDetail(peerId.toLong(),LeaveUserDetailObserver(this))
        IMCoreManager.instance.fetchUserInfo(peerId, IntimacyUserInfoListener(this))
    }

}
