/*
 * Builds a popup that sizes itself to its content, since -2 is WRAP_CONTENT for both width and
 * height, and offers four interaction filter options. The init block inflates the layout and looks
 * up each option view, throwing if one is missing. It then attaches a FilterOptionClickListener
 * that carries this popup and a fixed option index. The listener field holds the
 * InteractFilterChangeListener, which callers set from outside.
 */
package com.dalsavan.app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.dalsavan.app.ui.friend.InteractFilterChangeListener
import com.dalsavan.social.R
import views.ViewFinder

class InteractFilterPopup(val context: Context) :
    PopupWindow(-2, -2) {

    interface InteractFilterListener {
        fun onFilterSelected(interactType: Int)
    }

    companion object {
        /**
         * Equals the index given to likeMeBtn's click listener.
         */
        const val defaultFilter = 0
    }

    var listener: InteractFilterChangeListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the popup's own -2 sizes set its size.
        val view = inflater.inflate(R.layout.popup_interact_filter, null, false)
        val iLikeBtn = ViewFinder.findChildViewById(R.id.i_like_btn, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.i_like_btn))
        val likeMeBtn = ViewFinder.findChildViewById(R.id.like_me_btn, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.like_me_btn))
        val recommendBtn = ViewFinder.findChildViewById(R.id.recommend_btn, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recommend_btn))
        val viewMeBtn = ViewFinder.findChildViewById(R.id.view_me_btn, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_me_btn))
        // The layout root must be a FrameLayout, or this cast throws.
        contentView = view as FrameLayout
        // Together with focusable, an outside touch dismisses the popup, and focus lets it receive
        // key events such as back.
        isOutsideTouchable = true
        isFocusable = true
        // Indices follow this assignment order, not the lookup order above: like-me 0, i-like 1,
        // view-me 2, recommend 3.
        likeMeBtn.setOnClickListener(FilterOptionClickListener(this, 0))
        iLikeBtn.setOnClickListener(FilterOptionClickListener(this, 1))
        viewMeBtn.setOnClickListener(FilterOptionClickListener(this, 2))
        recommendBtn.setOnClickListener(FilterOptionClickListener(this, 3))
    }

}
