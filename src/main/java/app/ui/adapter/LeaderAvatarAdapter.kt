/*
 * Lists leader avatars from a list of strings. Every position gets the item_leader_avatar layout,
 * and the string at that position is handed to the leader_avatar view's setImageURI.
 */
package app.ui.adapter

import android.content.Context
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R

class LeaderAvatarAdapter(context: Context) : BaseRVAdapter<String>(context) {
    override fun getLayoutId(position: Int): Int {
        return R.layout.item_leader_avatar
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        // A null holder skips the image call.
        val imageView = holder?.getView(R.id.leader_avatar) as RoundedImageView?
        val avatar = mList[position]
        imageView?.setImageURI(avatar)
    }

}
