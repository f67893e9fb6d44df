/*
 * One click listener class shared by many adapters, holders and a dialog. The owner that creates
 * it, the item and the position are fixed at creation, and kind picks which branch runs on click.
 * Each branch casts owner and item to the types that branch expects, so a kind paired with the
 * wrong owner or item throws ClassCastException. The two constructors differ only in the order of
 * position and item, and they fill the same fields.
 */
package com.dalsavan.common.base

import app.ui.adapter.AnswerAdapter
import app.ui.adapter.BroadcastMarqueeAdapter
import android.view.View
import chat.BindPhoneDialog
import app.chat.holder.ReceivedAudioHolder as ChatAudioLeftHolder
import app.chat.holder.SentAudioHolder as ChatAudioRightHolder
import com.dalsavan.app.entity.ActiveUserItem
import com.dalsavan.app.entity.AnchorPrivateMedia
import com.dalsavan.app.entity.AnchorProfileAlbum
import com.dalsavan.app.entity.BroadcastInfo
import com.dalsavan.app.entity.Question
import com.dalsavan.app.entity.UploadResponse
import com.dalsavan.app.im.AudioMessage
import com.dalsavan.app.ui.adapter.ActiveUserAdapter
import com.dalsavan.app.ui.adapter.ChatAdapter
import com.dalsavan.app.ui.adapter.DynamicPostPhotoAdapter
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.gone
import com.dalsavan.common.visible
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.social.R
import com.luck.picture.lib.entity.LocalMedia
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener
import app.ui.adapter2.AnchorProfileAlbumAdapter
import app.ui.adapter2.FeedbackScreenshotAdapter
import app.media.adapter.PrivateMediaAdapter
import app.dynamic.listeners.PostPhotoClickListener

class ViewClickListener : View.OnClickListener {
    val owner: Any
    val position: Int
    val item: Any?

    val kind: Int

    constructor(owner: Any, position: Int, item: Any?, kind: Int) {
        this.owner = owner
        this.position = position
        this.item = item
        this.kind = kind
    }

    constructor(owner: Any, item: Any?, position: Int, kind: Int) {
        this.owner = owner
        this.item = item
        this.position = position
        this.kind = kind
    }


    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Routes to BaseAdapter.onItemClick with the position captured when the listener
                // was built.
                val adapter = owner as BaseAdapter<*, *>
                adapter.onItemClick(view, position, item)
            }

            1 -> {
                // The adapter's own click step: its banner listener gets the item and position.
                val bannerAdapter = owner as BannerAdapter<*, *>
                val listenerField = BannerAdapter::class.java.getDeclaredField("mOnBannerListener")
                listenerField.isAccessible = true
                (listenerField.get(bannerAdapter) as OnBannerListener<Any?>?)?.OnBannerClick(item, position)
            }

            2 -> {
                val adapter = owner as ActiveUserAdapter
                val activeItem = item as ActiveUserItem
                // With no listener set on the adapter the click is ignored.
                val activeUserListener = adapter.itemClickListener
                activeUserListener?.onSayHiClick(position, view, activeItem)
            }

            3 -> {
                val answerAdapter = owner as AnswerAdapter
                val mList = answerAdapter.mList
                // Single-choice answer: every question is cleared, the clicked question's id is
                // stored under the adapter's selectMode key, and that question's flag is then
                // flipped, so the clicked one ends selected.
                if (mList != null && !mList.isEmpty()) {
                    for (question in answerAdapter.mList) {
                        question.isSelected = false
                    }
                    val questionId = answerAdapter.selectMode
                    val ids = answerAdapter.mList[position]!!.id
                    val stringMap = answerAdapter.selectMap
                    // put replaces an earlier answer for the same selectMode, so the map size
                    // counts answered types; when it equals selectLimit, for example at the third
                    // type with selectLimit 3, selectCountData is set to true.
                    stringMap.put(questionId, ids)
                    if (stringMap.size == answerAdapter.selectLimit) {
                        answerAdapter.selectCountData.value = true
                    }
                    answerAdapter.mList[position]!!.isSelected = !answerAdapter.mList[position]!!.isSelected
                    answerAdapter.notifyDataSetChanged()
                }
                // This check runs even when the list is empty, and a null isRightAnswer counts as
                // incorrect and shows the toast.
                if ((item as Question).isRightAnswer != true) {
                    val answerIncorrect = answerAdapter.mContext!!.getString(R.string.answer_is_incorrect)
                    ToastUtil.show(answerIncorrect)
                }
            }

            4 -> {
                val dynamicPostPhotoAdapter = owner as DynamicPostPhotoAdapter
                val photoItem = item as LocalMedia?
                val mediaList = dynamicPostPhotoAdapter.mediaList
                // The photo is removed by object and the rows after it are rebound so their
                // positions match: removing position 0 from 3 photos leaves 2 and rebinds
                // positions 0 and 1.
                mediaList.remove(photoItem)
                dynamicPostPhotoAdapter.notifyItemRemoved(position)
                if (position != mediaList.size) {
                    dynamicPostPhotoAdapter.notifyItemRangeChanged(position, mediaList.size - position)
                }
                val dynamicPostPhotoListenerImp = dynamicPostPhotoAdapter.itemListener as PostPhotoClickListener?
                if (dynamicPostPhotoListenerImp != null) {
                    // The add button state is decided from the activity's own adapter list, and
                    // updatePublishButton is called afterwards.
                    val activity = dynamicPostPhotoListenerImp.activity
                    // 已有3张图片时隐藏添加按钮
                    if (activity.dynamicPostPhotoAdapter.mediaList.size == 3) {
                        activity.viewBinding.imageViewShoot.gone()
                    } else {
                        activity.viewBinding.imageViewShoot.visible()
                    }
                    activity.updatePublishButton()
                }
            }

            5 -> {
                val marqueeAdapter = owner as BroadcastMarqueeAdapter
                val marqueeItem = item as BroadcastInfo
                // onItemClick is optional; when it is unset nothing happens.
                marqueeAdapter.onItemClick?.invoke(position, marqueeItem)
            }

            6 -> {
                val adapter = owner as PrivateMediaAdapter
                val privateItem = item as AnchorPrivateMedia
                val mediaList = adapter.items as MutableList<AnchorPrivateMedia>
                // Single selection: all media are cleared, the clicked one is marked, the whole
                // list is redrawn, and emptyCallback receives the clicked item.
                for (media in mediaList) {
                    media.isSelected = false
                }
                mediaList[position].isSelected = true
                adapter.notifyDataSetChanged()
                adapter.emptyCallback.invoke(privateItem)
            }

            7 -> {
                val left = owner as ChatAudioLeftHolder
                // bindingAdapter is null when the holder is not bound, and then nothing plays; a
                // null item passes a null URL to playAudio.
                val chatAdapter = left.bindingAdapter as ChatAdapter?
                chatAdapter?.playAudio(position, if (item == null) null else (item as AudioMessage).mediaUrl)
            }

            8 -> {
                val right = owner as ChatAudioRightHolder
                // Same as kind 7, for ChatAudioRightHolder.
                val chatAdapter = right.bindingAdapter as ChatAdapter?
                chatAdapter?.playAudio(position, if (item == null) null else (item as AudioMessage).mediaUrl)
            }

            9 -> {
                val dialog = owner as BindPhoneDialog
                val selectItem = item as IMMessage
                dialog.onMessageClick?.invoke(position, selectItem)
            }

            10 -> {
                val screenshotAdapter = owner as FeedbackScreenshotAdapter
                val callback = screenshotAdapter.deleteCallback
                // The delete callback gets the position and the item as an UploadResponse; with no
                // callback set nothing happens.
                callback?.invoke(position, item as UploadResponse)
            }

            else -> {
                // Here item is the AnchorProfileAlbumAdapter and owner is the clicked row's
                // holder; a row of view type 0 calls the listener with null.
                val profileAlbum = item as AnchorProfileAlbumAdapter?
                if ((owner as SuperViewHolder).itemViewType == 0) {
                    var listener = profileAlbum!!.mListener
                    if (listener != null) listener.onItemClick(null)
                } else {
                    val albumData: AnchorProfileAlbum?
                    if (profileAlbum!!.showAddButton) {
                        albumData = profileAlbum.mList[position - 1]
                    } else {
                        albumData = profileAlbum.mList[position]
                    }
                    var imp = profileAlbum.mListener
                    imp?.onItemClick(albumData)
                }
            }
        }
    }
}
