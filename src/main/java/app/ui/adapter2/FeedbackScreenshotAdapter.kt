/*
 * Binds feedback screenshot thumbnails from each UploadResponse's file path. Each row's delete
 * icon gets a ViewClickListener that carries this adapter, the position and the item, with tag 10.
 */
package app.ui.adapter2

import android.content.Context
import android.widget.ImageView

import com.dalsavan.app.entity.UploadResponse
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.common.base.ViewClickListener
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

class FeedbackScreenshotAdapter(context: Context) : BaseRVAdapter<UploadResponse>(context) {
    var deleteCallback: ((Int, UploadResponse) -> Unit)? = null

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_feedback_screenshot
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val item = mList[position]
        // If the holder is null or a view is absent, that step is skipped and nothing is thrown.
        val iv: RoundedImageView? = holder?.getView(R.id.rivScreenShot) as RoundedImageView?
        iv?.setImageURI(item.file_key_all_path)
        (holder?.getView(R.id.ivPicDelete) as ImageView?)
            ?.setOnClickListener(ViewClickListener(this, position, item, 10))
    }
}
