/*
 * Shows feedback screenshots by loading each UploadResponse's file_key_all_path into the image.
 * The delete icon gets an ActionClickListener tagged 10 that carries the adapter, the position and
 * the item.
 */
package app.adapter2

import android.content.Context
import android.widget.ImageView
import app.ui.adapter.ActionClickListener
import com.dalsavan.app.entity.UploadResponse
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

class ScreenshotAdapter(context: Context): BaseRVAdapter<UploadResponse>(context){

    var onItemAction : ((position: Int, data: UploadResponse) -> Unit)? = null

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_feedback_screenshot
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val item = mList[position]
        holder?.getView<RoundedImageView>(R.id.rivScreenShot)?.setImageURI(item.file_key_all_path)
        // The position is fixed when the row is bound and stays the same until the row is bound
        // again.
        holder?.getView<ImageView>(R.id.ivPicDelete)?.setOnClickListener(ActionClickListener(this,position,item,10))
    }
}
