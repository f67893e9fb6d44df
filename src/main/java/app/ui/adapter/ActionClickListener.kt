/*
 * Routes a click on a row in one of several lists to the adapter or holder that owns it, using
 * kind to pick the action and casting owner and payload to the types that kind expects. Each
 * instance is built for one row with its position and data, so the click needs no lookup back into
 * the list. Owner and payload must match the types the chosen kind casts to, or the click throws a
 * ClassCastException.
 */
package app.ui.adapter

import android.view.View
import app.adapter.AnchorPrivateMediaAdapter
import app.adapter2.ScreenshotAdapter
import app.chat.holder.GiveLikeHolder
import app.chat.holder.ReceivedAudioHolder
import app.chat.holder.SentAudioHolder
import com.dalsavan.app.entity.ActiveUserItem
import com.dalsavan.app.entity.AnchorPrivateMedia
import com.dalsavan.app.entity.Question
import com.dalsavan.app.entity.UploadResponse
import com.dalsavan.app.im.AudioMessage
import com.dalsavan.app.ui.adapter.ActiveUserAdapter
import com.dalsavan.app.ui.adapter.ChatAdapter
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.social.R

// Shared click listener for several adapters and holders; kind selects the action. (Kinds nothing
// in the app creates, for other versions of their adapters and the banner library's own adapter,
// are gone.)
class ActionClickListener(
    val owner: Any,
    val payload: Any?,
    val position: Int,
    val kind: Int
) : View.OnClickListener {

    /**
     * Does the same as the primary constructor but takes position before payload, so callers may
     * pass them in either order.
     */
    constructor(owner: Any, position: Int, payload: Any?, kind: Int) : this(owner, payload, position, kind)

    override fun onClick(v: View) {
        val position = position
        val owner = owner
        val payload = payload

        // A kind with no branch here makes the click do nothing.
        when (kind) {
            0 -> {
                val adapter = owner as ActiveUserAdapter
                val item = payload as ActiveUserItem
                adapter.itemClickListener?.onSayHiClick(position, v, item)
            }

            1 -> {
                val adapter = owner as AnswerAdapter
                // Every row is deselected and the clicked answer's id is stored under the current
                // selectMode. Once selectMap holds selectLimit entries, selectCountData becomes
                // true. Because every row was just cleared, the toggle below always leaves the
                // clicked row selected.
                if (!adapter.mList.isNullOrEmpty()) {
                    adapter.mList.forEach { it.isSelected = false }
                    val mode = adapter.selectMode
                    val id = adapter.mList[position].id
                    adapter.selectMap[mode] = id
                    if (adapter.selectMap.size == adapter.selectLimit) adapter.selectCountData.value = true
                    adapter.mList[position].isSelected = !adapter.mList[position].isSelected
                    adapter.notifyDataSetChanged()
                }

                // This check runs even when the list is empty. It shows the toast for any answer
                // not marked right, including one whose isRightAnswer is null.
                val question = payload as Question
                if (question.isRightAnswer != true) {
                    val msg = adapter.mContext.getString(R.string.answer_is_incorrect)
                    ToastUtil.show(msg)
                }
            }

            4->{
                val adapter = owner as AnchorPrivateMediaAdapter
                val entity = payload as AnchorPrivateMedia
                // This is single selection: every item is cleared before the clicked one is
                // marked, then the whole list redraws and the entity is passed to
                // selectionListener.
                adapter.items.forEach { (it as AnchorPrivateMedia).isSelected = false }
                (adapter.items[position] as AnchorPrivateMedia).isSelected = true
                adapter.notifyDataSetChanged()
                (adapter.selectionListener as (AnchorPrivateMedia) -> Unit).invoke(entity)
            }

            5-> {
                // A holder that is not bound to an adapter has a null bindingAdapter, and the safe
                // call then skips playback. A null payload passes a null file path.
                val adapter = owner as ReceivedAudioHolder
                (adapter.bindingAdapter as ChatAdapter?)?.playAudio(position, (payload as AudioMessage?)?.filePath)
            }

            6-> {
                val adapter = owner as SentAudioHolder
                (adapter.bindingAdapter as ChatAdapter?)?.playAudio(position, (payload as AudioMessage?)?.filePath)
            }

            7->{
                val adapter = owner as GiveLikeHolder
                val msg = payload as IMMessage
                adapter.clickHandler?.invoke(position, msg)
            }

            8->{
                val adapter = owner as BaseAdapter<*, *>
                adapter.onItemClick(v, position, payload)
            }

            10->{
                val adapter = owner as ScreenshotAdapter
                val action = adapter.onItemAction
                action?.invoke(position, payload as UploadResponse)
            }

        }

    }
}
