/*
 * Bottom sheet whose sample sections and action texts are shown, hidden or relabelled according to
 * an integer type passed in its arguments. parseBundle reads type first. getRootView then inflates
 * the layout, requires seventeen child views and keeps the root plus seven of them in a
 * FriendInviteBinding. initView uses type to set visibility and the action text, and hands the
 * three action views to ImgSampleDialogClickListener with indices 0, 1 and 2. listener holds the
 * caller's OnSelectItemListener.
 */
package com.dalsavan.app.ui.regist.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FriendInviteBinding
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.social.R
import views.ViewFinder

class ImgSampleDialog : BaseBottomDialog() {

    /**
     * Set only when getRootView succeeds. Every access in initView is a safe call, so a null
     * binding leaves all views untouched.
     */
    var binding: FriendInviteBinding? = null


    /**
     * 弹框的类型
     */
    var type = 0

    /**
     * Caller-supplied callback whose onSelect takes an entry index.
     */
    var listener: OnSelectItemListener? = null

    override fun parseBundle(arguments: Bundle?) {
        // With no arguments, or no "type" key, type stays 0.
        if (arguments != null) {
            type = arguments.getInt("type", 0)
        }
    }

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // Uses the fragment's layoutInflater rather than the inflater parameter, and inflates
        // without a parent, so the root's layout_ attributes are not applied here.
        val rootView = layoutInflater.inflate(R.layout.dialog_imgsample_layout, null, false)
        // 逐个查找必需控件，缺失时抛出异常
        var id = R.id.cl_sample
        // The views are checked in a fixed order, with id naming the view being checked, so the
        // exception reports the first one missing.
        val sample = ViewFinder.findChildViewById(R.id.cl_sample, rootView) as ConstraintLayout?
        if (sample != null) {
            id = R.id.cl_sample_albume
            val sampleAlbum = ViewFinder.findChildViewById(R.id.cl_sample_albume, rootView) as ConstraintLayout?
            if (sampleAlbum != null) {
                id = R.id.cl_sample_error
                val sampleError = ViewFinder.findChildViewById(R.id.cl_sample_error, rootView) as ConstraintLayout?
                if (sampleError != null) {
                    id = R.id.gap1
                    // gap1 is looked up as a plain View, so any view type satisfies it.
                    val gap = ViewFinder.findChildViewById<View>(R.id.gap1, rootView)
                    if (gap != null) {
                        id = R.id.iv_error_sample3
                        // These nine image views, and the title text further down, only have to
                        // exist. None of them is kept in the binding.
                        if ((ViewFinder.findChildViewById(R.id.iv_error_sample3, rootView) as ImageView?) != null) {
                            id = R.id.iv_sample1
                            if ((ViewFinder.findChildViewById(R.id.iv_sample1, rootView) as ImageView?) != null) {
                                id = R.id.iv_sample2
                                if ((ViewFinder.findChildViewById(R.id.iv_sample2, rootView) as ImageView?) != null) {
                                    id = R.id.iv_sample3
                                    if ((ViewFinder.findChildViewById(R.id.iv_sample3, rootView) as ImageView?) != null) {
                                        id = R.id.iv_sample_error_1
                                        if ((ViewFinder.findChildViewById(R.id.iv_sample_error_1, rootView) as ImageView?) != null) {
                                            id = R.id.iv_sample_error_2
                                            if ((ViewFinder.findChildViewById(R.id.iv_sample_error_2, rootView) as ImageView?) != null) {
                                                id = R.id.iv_sampleal_1
                                                if ((ViewFinder.findChildViewById(R.id.iv_sampleal_1, rootView) as ImageView?) != null) {
                                                    id = R.id.iv_sampleal_2
                                                    if ((ViewFinder.findChildViewById(R.id.iv_sampleal_2, rootView) as ImageView?) != null) {
                                                        id = R.id.iv_sampleal_3
                                                        if ((ViewFinder.findChildViewById(R.id.iv_sampleal_3, rootView) as ImageView?) != null) {
                                                            id = R.id.tv_cancel
                                                            val cancel = ViewFinder.findChildViewById(R.id.tv_cancel, rootView) as TextView?
                                                            if (cancel != null) {
                                                                id = R.id.tv_sampleal_title
                                                                if ((ViewFinder.findChildViewById(R.id.tv_sampleal_title, rootView) as TextView?) != null) {
                                                                    id = R.id.tv_select_img
                                                                    val selectImg = ViewFinder.findChildViewById(R.id.tv_select_img, rootView) as TextView?
                                                                    if (selectImg != null) {
                                                                        id = R.id.tv_take_photo
                                                                        val takePhoto = ViewFinder.findChildViewById(R.id.tv_take_photo, rootView) as TextView?
                                                                        if (takePhoto != null) {
                                                                            // The root must be a RelativeLayout, or this cast
                                                                            // throws even after every lookup has passed.
                                                                            val layout = rootView as RelativeLayout
                                                                            // Arguments go in the order root, three sample
                                                                            // containers, gap, cancel, select text and
                                                                            // take-photo text. initView reads them back through
                                                                            // the binding's own property names.
                                                                            binding = FriendInviteBinding(
                                                                                layout, sample, sampleAlbum,
                                                                                sampleError, gap, cancel, selectImg, takePhoto
                                                                            )
                                                                            return layout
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails. id still holds the id of the view that was missing.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs after getRootView. seventhView starts with the take-photos text, and only type 2
     * replaces it. Clicks on sixthView, seventhView and fifthView pass indices 0, 1 and 2 to
     * ImgSampleDialogClickListener.
     */
    override fun initView(v: View) {
        (binding?.seventhView as TextView?)?.text = (getString(R.string.str_take_photos))


        // Type 0 hides container, secondView and thirdView. Type 1 hides the same three and makes
        // fourthView and sixthView visible. Type 2 hides all five and switches seventhView to the
        // camera text. Any other value changes no visibility.
        if (type == 0) {
            (binding?.container as ConstraintLayout?)?.visibility = View.GONE
            (binding?.thirdView as ConstraintLayout?)?.visibility = View.GONE
            (binding?.secondView as ConstraintLayout?)?.visibility = View.GONE
        } else if (type == 1) {
            (binding?.secondView as ConstraintLayout?)?.visibility = View.GONE
            (binding?.container as ConstraintLayout?)?.visibility = View.GONE
            (binding?.thirdView as ConstraintLayout?)?.visibility = View.GONE
            (binding?.fourthView as View?)?.visibility = View.VISIBLE
            (binding?.sixthView as TextView?)?.visibility = View.VISIBLE
        } else if (type == 2) {
            (binding?.secondView as ConstraintLayout?)?.visibility = View.GONE
            (binding?.container as ConstraintLayout?)?.visibility = View.GONE
            (binding?.thirdView as ConstraintLayout?)?.visibility = View.GONE
            (binding?.fourthView as View?)?.visibility = View.GONE
            (binding?.sixthView as TextView?)?.visibility = View.GONE
            (binding?.seventhView as TextView?)?.text = (getString(R.string.str_use_camera))
        }

        (binding?.sixthView as TextView?)?.setOnClickListener(ImgSampleDialogClickListener(this, 0))
        //拍照
        (binding?.seventhView as TextView?)?.setOnClickListener(ImgSampleDialogClickListener(this, 1))
        //取消
        (binding?.fifthView as TextView?)?.setOnClickListener(ImgSampleDialogClickListener(this, 2))
    }

    override fun initData() {
    }

    /**
     * Callback the caller implements; onSelect receives the index of the chosen entry.
     */
    interface OnSelectItemListener {
        fun onSelect(index: Int)
    }

}
