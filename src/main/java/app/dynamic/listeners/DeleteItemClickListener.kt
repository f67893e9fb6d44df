/*
 * Asks the user to confirm before an album is deleted from the dynamic list. On confirmation the
 * item is removed from the adapter, the presenter is asked to delete it, and the album counts are
 * refreshed.
 */
package app.dynamic.listeners

import com.dalsavan.app.entity.Album
import com.dalsavan.app.presenter.DynamicPresenter
import com.dalsavan.app.ui.adapter.DynamicAdapter
import com.dalsavan.app.ui.dynamic.DynamicActivity
import com.dalsavan.app.ui.view.AppAlertDialog
import com.dalsavan.social.R

class DeleteItemClickListener(val activity: DynamicActivity) :
    DynamicAdapter.OnItemClickListener {
    override fun showDeleteDialog(item: Album) {
        AppAlertDialog.Builder().setMessage(activity.getString(R.string.str_delete_dynamic_tip))
            .setCancel(activity.getString(R.string.cancel))
            .setConfirm(activity.getString(R.string.str_delete))
            .setConfirmClickListener {
                // The adapter removal runs first. If the presenter is null, the safe call skips
                // the delete request, but the item still leaves the list and the counts still
                // update.
                activity.dynamicAdapter.removeAlbum(item)
                (activity.presenter as DynamicPresenter?)?.deleteAlbum(item)
                activity.updateAlbumCounts()
            }.create(activity)
    }
}
