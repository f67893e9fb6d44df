/*
 * Shows an empty-state placeholder, made of an image, a message and a button, and switches its
 * content by PlaceStatus. The constructor inflates the layout into this view and binds the three
 * required children, stopping at the first one that is missing. setPlaceLayout writes the image,
 * message and button label for each status, while NONE hides the layout. The setters change single
 * parts directly. A button click reports the current status and the clicked view to the listener
 * set through setBtnListener.
 */
package com.dalsavan.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.ui.binding.PlaceholderBinding
import com.dalsavan.social.R
import views.ViewFinder

class PlaceholderView : LinearLayout {
    private var placeholderBinding: PlaceholderBinding? = null
    /**
     * Last status applied by setPlaceLayout. Because it starts at NONE, a first call of
     * setPlaceLayout(NONE) returns early and leaves the inflated layout visible.
     */
    private var status: PlaceStatus = PlaceStatus.NONE
    /**
     * The click handler reads this when the button is clicked, so it may be set or replaced after
     * construction; while it is null, clicks do nothing.
     */
    private var listener: PlaceHolderButtonListener? = null

    fun interface PlaceHolderButtonListener {
        fun onBtnListener(
            state: PlaceStatus,
            view: View,
        )
    }

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, s: Int) : super(context, attrs, s) {
        // With a non-null root, inflate attaches the layout to this view and returns this view. So
        // the later cast to LinearLayout succeeds, and the binding's layout is this
        // PlaceholderView itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_placeholder, this)
        // Tracks which child view is missing for the error message below
        var missingId = R.id.placeholder_btn
        val button = ViewFinder.findChildViewById(R.id.placeholder_btn, view) as AnimationButton?
        if (button != null) {
            missingId = R.id.placeholder_img
            val img = ViewFinder.findChildViewById(R.id.placeholder_img, view) as ImageView?
            if (img != null) {
                missingId = R.id.placeholder_tv
                val tv = ViewFinder.findChildViewById(R.id.placeholder_tv, view) as TextView?
                if (tv != null) {
                    val layout = view as LinearLayout
                    placeholderBinding = PlaceholderBinding(layout, button, img, tv, layout)
                    // The handler passes the status that is current when the button is clicked, so
                    // one listener can branch on which placeholder was showing.
                    button.setOnClickListener {
                        listener?.onBtnListener(status, it)
                    }
                    return
                }
            }
        }
        // Reached when any of the three lookups fails. For example, a layout with the button but
        // no placeholder_img reports that image ID, because missingId was already moved past the
        // button.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setBtnVis(vis: Int) {
        placeholderBinding?.placeholderBtn?.visibility = vis
    }

    fun setBtnContent(content: String?) {
        var result = content
        // Null or empty content falls back to the try_again string, so setBtnContent("") shows
        // that text rather than a blank button.
        if (result == null || result.isEmpty()) {
            result = context.getString(R.string.try_again)
        }
        placeholderBinding?.placeholderBtn?.text = result
    }

    fun setBtnListener(listener: PlaceHolderButtonListener?) {
        this.listener = listener
    }

    fun setContentImg(
        @DrawableRes publicImg: Int,
    ) {
        placeholderBinding?.placeholderImg?.setImageResource(publicImg)
    }

    fun setContent(content: String) {
        placeholderBinding?.placeholderTv?.text = content
    }

    fun setPlaceLayout(status: PlaceStatus) {
        Log.i("PagerRecyclerView", "status:" + status.statusName)
        Log.i("PagerRecyclerView", "this.status:" + this.status.statusName)
        // A repeated call with the same status skips the rewrite, so text or images set through
        // the setters stay until the status actually changes.
        if (this.status === status) {
            return
        }
        this.status = status
        when (status) {
            // Each visible status sets the image, message and button label and makes both the
            // layout and the button visible, so a button hidden with setBtnVis is shown again.
            PlaceStatus.WRONG -> {
                placeholderBinding?.placeholderImg?.setImageResource(R.drawable.ic_placeholder_wrong)
                placeholderBinding?.placeholderTv?.text = context?.getString(R.string.wrong_tip)
                placeholderBinding?.placeholderLayout?.visibility = VISIBLE
                placeholderBinding?.placeholderBtn?.visibility = VISIBLE
                placeholderBinding?.placeholderBtn?.text = context?.getString(R.string.try_again)
            }

            PlaceStatus.NETWORK -> {
                placeholderBinding?.placeholderImg?.setImageResource(R.drawable.ic_placeholder_no_net)
                placeholderBinding?.placeholderTv?.text =
                    context?.getString(R.string.no_network_tip)
                placeholderBinding?.placeholderBtn?.visibility = VISIBLE
                placeholderBinding?.placeholderBtn?.text = context?.getString(R.string.try_again)
                placeholderBinding?.placeholderLayout?.visibility = VISIBLE
            }

            PlaceStatus.CONTENT -> {
                placeholderBinding?.placeholderImg?.setImageResource(R.drawable.ic_placeholder_no_content)
                placeholderBinding?.placeholderTv?.text =
                    context?.getString(R.string.no_content_tip)
                placeholderBinding?.placeholderBtn?.visibility = VISIBLE
                placeholderBinding?.placeholderBtn?.text = context?.getString(R.string.try_again)
                placeholderBinding?.placeholderLayout?.visibility = VISIBLE
            }

            // ROLE is the only status that labels the button with the verify string instead of
            // try_again.
            PlaceStatus.ROLE -> {
                placeholderBinding?.placeholderImg?.setImageResource(R.drawable.ic_placeholder_no_role)
                placeholderBinding?.placeholderTv?.text = context?.getString(R.string.str_get_started)
                placeholderBinding?.placeholderBtn?.visibility = VISIBLE
                placeholderBinding?.placeholderBtn?.text =
                    context?.getString(R.string.str_verify_now)
                placeholderBinding?.placeholderBtn?.text =
                    context?.getString(R.string.str_verify_now)
                placeholderBinding?.placeholderLayout?.visibility = VISIBLE
            }

            // NONE only hides the layout; the previous image and text stay set but unseen until
            // another status overwrites them.
            PlaceStatus.NONE -> placeholderBinding?.placeholderLayout?.visibility = GONE
        }
    }

    /**
     * statusName feeds the log lines in setPlaceLayout. status holds a numeric code, -1 for NONE
     * and 0 to 3 for the others, which this view does not read.
     */
    enum class PlaceStatus(val statusName: String, val status: Int) {
        NONE("无状态", -1),
        WRONG("出错", 0x00),
        NETWORK("无网络", 0x01),
        CONTENT("无内容", 0x02),
        ROLE("无权限", 0x03)
    }
}
