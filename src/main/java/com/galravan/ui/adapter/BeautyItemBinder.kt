/*
 * Binds one beauty-panel list item by setting its label and value visibility, then showing either
 * a drawable resource or an image file loaded with Glide from under rootDir. A drawable that is
 * found wins over the file and hides the border. Otherwise the border follows the selection, and
 * the selection picks which path is loaded.
 */
package com.galravan.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.i_2
import com.galravan.ui.BeautyPanelCopy
import com.galravan.ui.BeautyPanelIcons
import com.galravan.ui.BeautySeekbarSlot
import com.galravan.ui.rootDir
import java.io.File

object BeautyItemBinder {
    fun bind(
        itemView: View,
        icon: ImageView,
        iconBorder: ImageView,
        nameView: TextView,
        rateView: TextView,
        jsonName: String,
        selected: Boolean,
        srcSelectedPath: String,
        srcNotSelectedPath: String
    ) {
        nameView.text = BeautyPanelCopy.label(itemView.context, jsonName)
        rateView.visibility = if (BeautySeekbarSlot.showItemValue()) View.VISIBLE else View.GONE

        val drawName = BeautyPanelIcons.drawableName(jsonName, selected)
        // Look the drawable up in the app first, then fall back to the beauty UI library package
        val resId = drawName?.let {
            // getIdentifier returns 0 when no drawable is found, so takeIf turns 0 into null to
            // trigger the fallback lookup.
            itemView.resources.getIdentifier(it, "drawable", itemView.context.packageName)
                .takeIf { id -> id != 0 }
                ?: itemView.resources.getIdentifier(it, "drawable", "com.galravan.beauty.ui")
        }
        if (resId != null && resId != 0) {
            // Clearing first stops an earlier Glide load on this recycled view from later
            // overwriting the resource image.
            Glide.with(itemView).clear(icon)
            icon.setImageResource(resId)
            iconBorder.visibility = View.INVISIBLE
            return
        }

        iconBorder.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        iconBorder.isSelected = selected
        val path = if (selected) srcSelectedPath else srcNotSelectedPath
        // An empty path starts no load, and any pending load on this recycled view is cancelled.
        if (path.isEmpty()) {
            Glide.with(itemView).clear(icon)
            return
        }

        // The path is joined to rootDir, so "icons/a.png" becomes "$rootDir/icons/a.png", and the
        // i_2 transform is applied before display.
        Glide.with(itemView)
            .load(File("$rootDir/$path"))
            .transform(i_2())
            .into(icon)
    }
}
