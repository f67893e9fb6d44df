/*
 * Backs the chat screen's RecyclerView by turning each IMMessage in messages into a row.
 * getItemViewType picks a numeric view type from the payload class and, for two-sided kinds, from
 * whether the current user sent it; onCreateViewHolder then inflates the layout and holder that
 * match that type, and the bind methods hand the message to the holder. A single MediaPlayer plays
 * voice messages one at a time and starts or resets the Lottie animation of the visible audio row.
 * addMessage and updateMessage change the list under a lock on it, and updateFiles writes
 * downloaded file paths onto messages and saves them.
 */
package com.dalsavan.app.ui.adapter

import app.chat.handlers.ChatCallRecordClickHandler

import app.chat.holder.AskGiftMessageHolder
import app.chat.holder.TipMessageHolder2
import app.chat.holder.FreeAskGiftHolder
import app.chat.holder.GiftCountHolder
import app.chat.holder.GiftReturnChatHolder
import app.chat.holder.GiftSendingHolder
import app.chat.holder.GiftStatusHolder
import app.chat.holder.GiveLikeHolder
import app.chat.holder.IdleMessageHolder
import app.chat.holder.ImageHolder
import app.chat.holder.ImageMessageHolder
import app.chat.holder.IntimateValueHolder
import app.chat.holder.LockedMediaMessageHolder
import app.chat.holder.NotifyMsgHolder
import app.chat.holder.OfficialDiamondHolder
import app.chat.holder.PostRewardHolder
import app.chat.holder.PrivateImageHolder
import app.chat.holder.ProgramHolder
import app.chat.holder.ProgramProfitHolder
import app.chat.holder.PurchaseSuccessHolder
import app.chat.holder.ReceiveAskGiftHolder
import app.chat.holder.ReceivedAudioHolder
import app.chat.holder.ReceivedCallRecordHolder
import app.chat.holder.RewardDiamondHolder
import app.chat.holder.SendFailedHolder
import app.chat.holder.SentAudioHolder
import app.chat.holder.SentCallRecordHolder
import app.chat.holder.SubscriptionHolder
import app.chat.holder.TextMessageHolder
import app.chat.holder.TextMessageViewHolder
import app.chat.holder.TipMessageHolder
import app.chat.holder.UnknownMessageHolder
import app.chat.holder.VideoMessageHolder

import android.media.AudioManager
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.im.AskGiftMessage
import com.dalsavan.app.im.AudioMessage
import download.DownloadResult
import app.chat.history.IMCoreManager
import com.dalsavan.app.im.BlurImageMessage
import com.dalsavan.app.im.CallRecordMessage
import com.dalsavan.app.im.CommonTipMessage
import com.dalsavan.app.im.DynamicSubscribeMessage
import com.dalsavan.app.im.FreeGiftMessage
import com.dalsavan.app.im.GiftMessage
import com.dalsavan.app.im.GiveLikeMessage
import com.dalsavan.app.im.IdleMessages
import com.dalsavan.app.im.ImageMessage
import com.dalsavan.app.im.IncomeCoinMessage
import com.dalsavan.app.im.IntimateValueMessage
import com.dalsavan.app.im.NotifyMsg
import com.dalsavan.app.im.OfficialDiamondMessage
import com.dalsavan.app.im.PostRewardMessage
import com.dalsavan.app.im.ProgramMessage
import com.dalsavan.app.im.PurchaseSuccessMessage
import com.dalsavan.app.im.ReturnGiftMessage
import com.dalsavan.app.im.ReviceAskGiftMessage
import com.dalsavan.app.im.RewardDiamondMessage
import com.dalsavan.app.im.SendFailedMessages
import com.dalsavan.app.im.TextMessage
import com.dalsavan.app.im.TipMessage
import com.dalsavan.app.im.VideoMessage
import com.dalsavan.app.ui.chat.ChatActivity
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.common.FileUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.social.R

/**
 * Acts as the adapter and as the HolderListener for its holders; recyclerView may be null, and
 * then the audio methods still play or stop sound but find no row to animate.
 */
class ChatAdapter(val activity: ChatActivity, val recyclerView: RecyclerView?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), BaseChatHolder.HolderListener {

    /**
     * Each view-type value below must stay distinct, because onCreateViewHolder picks the holder
     * by comparing viewType against these fields in turn, and the first match wins.
     */
    private val sendTextType = 0x1853
    private val receiveTextType = 0x1854
    private val sendImageType = 0x1855
    private val receiveImageType = 0x1856
    private val sendAudioType = 0x1857
    private val receiveAudioType = 0x1858
    private val sendCallType = 0x1859
    private val receiveCallType = 0x1860
    private val sendVideoType = 0x1861
    private val receiveVideoType = 0x1862
    private val sendGiftType = 0x1863
    private val receiveGiftType = 0x1864
    private val tipType = 0x1865
    private val receiveProgramType = 0x1866
    private val sendProgramType = 0x1867
    private val intimateValueType = 0x1868
    private val intimateUpgradeType = 0x1870
    private val askSuperLikeType = 0x1871
    private val rewardDiamondType = 0x1872
    private val reviceAskType = 0x1873
    private val officialDiamondType = 0x1874
    private val incomeCoinType = 0x1875
    private val postRewardType = 0x1876
    private val idleType = 0x1877
    private val sendFailedType = 0x1878
    private val notifyType = 0x1885
    private val commonTipType = 0x1886
    /**
     * Any view type not matched in onCreateViewHolder falls through to the unknown layout, so this
     * value needs no branch of its own there.
     */
    private val unknownType = 0x1852
    private val subscriptionType = 0x1879
    private val purchaseType = 0x1880
    private val giveLikeType = 0x1881
    private val blurImageType = 0x1882
    private val freeGiftType = 0x1883
    private val returnGiftType = 0x1884

    /**
     * Created lazily by getMediaPlayer and set back to null by stopAudio, so at most one player
     * exists and a released player is never reused.
     */
    private var mediaPlayer: MediaPlayer? = null
    var clickListener: ChatCallRecordClickHandler? = null
    /**
     * Adapter position of the voice message most recently started; playAudio compares it to toggle
     * playback, and stopAudio uses it to find the row whose animation must be reset.
     */
    private var playingPosition = -1

    /**
     * Releases the player and clears the row animation; it is also the completion and error
     * callback of every player made by getMediaPlayer, so it runs when a clip ends on its own.
     */
    fun stopAudio() {
        try {
            mediaPlayer?.let {
                try {
                    it.stop()
                } catch (e: IllegalStateException) {
                    // An idle or errored player cannot be stopped; it is still released below.
                }
                // Release runs even when stop threw, so the native player is freed in every case
                // and the next getMediaPlayer call builds a new one.
                it.release()
            }
            // Clearing the field makes isPlaying checks in playAudio see a fresh, non-playing
            // player afterwards.
            mediaPlayer = null
        } finally {
            // Reset the voice animation of the item that was playing
            val holder = recyclerView?.findViewHolderForAdapterPosition(playingPosition)
            // Only one of the two branches can find a matching holder type; for any other holder
            // type both are skipped.
            if (holder == null || holder is SentAudioHolder) {
                val sentHolder = holder as? SentAudioHolder
                (sentHolder?.getBinding()?.firstView as LottieAnimationView?)?.cancelAnimation()
                (sentHolder?.getBinding()?.firstView as LottieAnimationView?)?.progress = 0f
            }
            if (holder == null || holder is ReceivedAudioHolder) {
                val receivedHolder = holder as? ReceivedAudioHolder
                (receivedHolder?.getBinding()?.audioImgView as LottieAnimationView?)?.cancelAnimation()
                (receivedHolder?.getBinding()?.audioImgView as LottieAnimationView?)?.progress = 0f
            }
        }
    }

    /**
     * Returns the current player, building and configuring one first when none exists, so callers
     * can call it repeatedly and get the same instance until stopAudio clears it.
     */
    private fun getMediaPlayer(): MediaPlayer? {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer().apply {
                // Uses the music stream, so voice messages follow the media volume.
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                setOnCompletionListener {
                    stopAudio()
                }

                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener; the cleanup runs once through stopAudio here.
                setOnErrorListener { _, _, _ ->
                    stopAudio()
                    true
                }
            }
        }
        return mediaPlayer
    }

    /**
     * Plays the voice message at position from url, or stops it if that same message is already
     * playing, so a second tap on a row works as a stop.
     */
    fun playAudio(position: Int, url: String?) {
        try {
            if (url.isNullOrEmpty() || FileUtils.isEmptyOrBlank(url).not()) {
                ToastUtil.showToast(R.string.caching)
                return
            }
            // When no player exists, this call creates one that is not playing, so the check fails
            // and the stopAudio call below releases that fresh player.
            if (getMediaPlayer()?.isPlaying == true && playingPosition == position) {
                stopAudio()
                return
            }
            // Stops whatever other message was playing before the new one starts, which keeps at
            // most one clip playing and resets the old row's animation.
            stopAudio()
            playingPosition = position
            // After stopAudio nulled the field, this call builds a new player, and the next two
            // calls return that same instance.
            getMediaPlayer()?.setDataSource(url)
            // prepare is the synchronous MediaPlayer call, so it blocks the calling thread until
            // the data source is ready or throws.
            getMediaPlayer()?.prepare()
            getMediaPlayer()?.start()
            // Only a row currently laid out on screen is found; an off-screen message plays
            // without an animation.
            val holder = recyclerView?.findViewHolderForAdapterPosition(position)
            if (holder == null || holder is SentAudioHolder) {
                val sentHolder = holder as? SentAudioHolder
                sentHolder?.let { (it.getBinding().firstView as LottieAnimationView).playAnimation() }
            }
            if (holder == null || holder is ReceivedAudioHolder) {
                val receivedHolder = holder as? ReceivedAudioHolder
                receivedHolder?.let { (it.getBinding().audioImgView as LottieAnimationView).playAnimation() }
            }
        } catch (e: Exception) {
            // Any failure in setting the source, preparing or starting ends in the same cleanup,
            // so no half-started player is kept.
            stopAudio()
        }
    }

    /**
     * The order of checks matters only if a message class extends another listed one, since when
     * takes the first matching branch; for example a TextMessage from the current user yields
     * sendTextType, and from anyone else receiveTextType.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messages[position]
        return when (message.message) {
            is TextMessage -> {
                if (isSelfMessage(message)) sendTextType else receiveTextType
            }
            is ImageMessage -> {
                if (isSelfMessage(message)) sendImageType else receiveImageType
            }
            is AudioMessage -> {
                if (isSelfMessage(message)) sendAudioType else receiveAudioType
            }
            is VideoMessage -> {
                if (isSelfMessage(message)) sendVideoType else receiveVideoType
            }
            is CallRecordMessage -> {
                if (isSelfMessage(message)) sendCallType else receiveCallType
            }
            is GiftMessage -> {
                if (isSelfMessage(message)) sendGiftType else receiveGiftType
            }
            is TipMessage -> {
                // Tip and the kinds below that return a single type use the same layout whoever
                // sent them.
                tipType
            }
            is ProgramMessage -> {
                if (isSelfMessage(message)) sendProgramType else receiveProgramType
            }
            is IntimateValueMessage -> {
                intimateValueType
            }
            is AskGiftMessage -> {
                // The explicit return exits the function with the same value the branch would
                // yield as the when result.
                return askSuperLikeType
            }
            is FreeGiftMessage -> {
                return freeGiftType
            }
            is RewardDiamondMessage -> {
                rewardDiamondType
            }
            is ReviceAskGiftMessage -> {
                reviceAskType
            }
            is OfficialDiamondMessage -> {
                officialDiamondType
            }
            is IncomeCoinMessage -> {
                incomeCoinType
            }

            is PostRewardMessage -> {
                postRewardType
            }

            is IdleMessages -> {
                idleType
            }
            is SendFailedMessages -> {
                sendFailedType
            }
            is DynamicSubscribeMessage -> {
                subscriptionType
            }
            is PurchaseSuccessMessage -> {
                purchaseType
            }
            is GiveLikeMessage -> {
                return giveLikeType
            }
            is BlurImageMessage -> {
                return blurImageType
            }
            is ReturnGiftMessage -> {
                return returnGiftType
            }
            is NotifyMsg -> {
                notifyType
            }
            is CommonTipMessage -> {
                return commonTipType
            }
            else -> unknownType
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches item views itself; every
     * branch produces a BaseChatHolder, so the bind methods can always call bindMessage on it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: BaseChatHolder<*>
        if (viewType == sendTextType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_sender_text, parent, false)
            viewHolder = TextMessageHolder(view)
        } else if (viewType == receiveTextType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_receive_text, parent, false)
            viewHolder = TextMessageViewHolder(view)
        } else if (viewType == sendImageType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_sender_img, parent, false)
            viewHolder = ImageMessageHolder(view)
        } else if (viewType == receiveImageType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_receive_img, parent, false)
            viewHolder = ImageHolder(view)
        } else if (viewType == sendAudioType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_sender_audio, parent, false)
            viewHolder = SentAudioHolder(view)
        } else if (viewType == receiveAudioType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_receive_audio, parent, false)
            viewHolder = ReceivedAudioHolder(view)
        } else if (viewType == sendVideoType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_sender_video, parent, false)
            viewHolder = LockedMediaMessageHolder(view)
        } else if (viewType == receiveVideoType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_receive_video, parent, false)
            val videoViewHolder = VideoMessageHolder(view)
            viewHolder = videoViewHolder

        } else if (viewType == sendCallType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_sender_call, parent, false)
            val callHolder = SentCallRecordHolder(view)
            // The two call-record holders get different handler classes, each constructed with
            // this adapter, so clicks on sent and received calls are routed separately.
            callHolder.clickListener = ChatMessageForwarder(this)
            viewHolder = callHolder

        } else if (viewType == receiveCallType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_receiver_call, parent, false)
            val callHolder = ReceivedCallRecordHolder(view)
            callHolder.clickListener = ChatMessageRelay(this)
            viewHolder = callHolder

        } else if (viewType == sendGiftType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_sender_gift, parent, false)
            viewHolder = GiftSendingHolder(view)
        } else if (viewType == receiveGiftType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_receive_gift, parent, false)
            viewHolder = GiftCountHolder(view)
        } else if (viewType == tipType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_tip, parent, false)
            viewHolder = TipMessageHolder(view)
        } else if (viewType == sendProgramType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_send_program, parent, false)
            viewHolder = ProgramProfitHolder(view)
        } else if (viewType == receiveProgramType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_receive_program, parent, false)
            viewHolder = ProgramHolder(view)
        } else if (viewType == intimateValueType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_intimate_value, parent, false)
            val valueHolder = IntimateValueHolder(view)
            // Holders that take a click handler get it here, once per holder, so a recycled holder
            // keeps its handler across rebinds.
            valueHolder.clickListener = ChatActivityCallback(this)
            viewHolder = valueHolder
        } else if (viewType == intimateUpgradeType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_intimate_upgrade, parent, false)
            viewHolder = GiftStatusHolder(view)
        } else if (viewType == askSuperLikeType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_ask_super_like, parent, false)
            viewHolder = AskGiftMessageHolder(view)
        } else if (viewType == freeGiftType) {
            // Free-gift rows reuse the ask layout but bind through their own holder class.
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_ask_super_like, parent, false)
            viewHolder = FreeAskGiftHolder(view)
        } else if (viewType == returnGiftType) {
            // Return-gift and received-ask rows share one layout with different holders; only
            // received-ask rows get a click callback.
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_revice_ask, parent, false)
            viewHolder = GiftReturnChatHolder(view)
        } else if (viewType == reviceAskType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_revice_ask, parent, false)
            val reviceHolder = ReceiveAskGiftHolder(view)
            reviceHolder.clickCallback = EmptyMessageHandler(this)
            viewHolder = reviceHolder
        } else if (viewType == officialDiamondType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_official_diamond, parent, false)
            viewHolder = OfficialDiamondHolder(view)
        } else if (viewType == subscriptionType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_subscription, parent, false)
            val dynamicHolder = SubscriptionHolder(view)
            dynamicHolder.clickCallback = DynamicSubscribeHandler(this)
            viewHolder = dynamicHolder
        } else if (viewType == purchaseType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_purchase, parent, false)
            val purchaseHolder = PurchaseSuccessHolder(view)
            purchaseHolder.clickListener = PurchaseSuccessHandler(this)
            viewHolder = purchaseHolder
        } else if (viewType == giveLikeType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_give_like, parent, false)
            val giveLikeHolder = GiveLikeHolder(view)
            giveLikeHolder.clickHandler = GiveLikeHandler(this)
            viewHolder = giveLikeHolder
        } else if (viewType == blurImageType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_private_img, parent, false)
            viewHolder = PrivateImageHolder(view)
        } else if (viewType == rewardDiamondType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_rewards_diamond, parent, false)
            viewHolder = RewardDiamondHolder(view)
        } else if (viewType == postRewardType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_post_reward, parent, false)
            val rewardHolder = PostRewardHolder(view)
            rewardHolder.clickListener = PostRewardHandler(this)
            viewHolder = rewardHolder
        } else if (viewType == idleType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_idle, parent, false)
            viewHolder = IdleMessageHolder(view)
        } else if (viewType == sendFailedType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_send_failed, parent, false)
            viewHolder = SendFailedHolder(view)
        } else if (viewType == notifyType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_official_notify_msg, parent, false)
            viewHolder = NotifyMsgHolder(view)
        } else if (viewType == commonTipType) {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_common_tip_msg, parent, false)
            viewHolder = TipMessageHolder2(view)
        } else {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_chat_unkonwn, parent, false)
            viewHolder = UnknownMessageHolder(view)
        }
        return viewHolder
    }

    /**
     * The list the adapter shows, in insertion order, since addMessage appends at the end; it is
     * public, so code that changes it directly must also send the matching notify calls.
     */
    val messages: ArrayList<IMMessage> = ArrayList()

    /**
     * The current user id is read once, on the first isSelfMessage call for a chat without a group
     * id, and then cached.
     */
    private val currentUserIdLazy = lazy(UserIdProvider)
    /**
     * Derives the row id from the message id's hash, so two messages whose ids share a hash get
     * the same item id.
     */
    override fun getItemId(position: Int): Long {
        return messages[position].message_id.hashCode().toLong()
    }

    /**
     * updateMessage passes the new message as a payload, which routes here; an empty payload list
     * means a full bind, while a non-empty one lets the holder refresh only what changed through
     * bindPayload.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (holder is BaseChatHolder<*>) {
                // The holder reads the message from the list at position, not from the payload;
                // updateMessage stores the message in the list before notifying, so both are the
                // same object.
                val message = messages[position]
                holder.bindPayload(position, message)
            }
        }
    }

    /**
     * Sets the adapter on the holder after binding, on every full bind, so a recycled holder
     * always points at this adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        if (holder is BaseChatHolder<*>) {
            holder.bindMessage(position, message)
            holder.adapter = this
        }
    }

    override fun getItemCount() = messages.size

    /**
     * Scans from the last index down, so with duplicate ids the most recently added match is
     * returned; an empty list yields null.
     */
    fun findMessageById(id: String): IMMessage? {
        for (index in messages.size - 1 downTo 0) {
            val msg = messages[index]
            if (msg.message_id.equals(id)) {
                return msg
            }
        }
        return null
    }

    /**
     * A row's media download has ended: a successful download writes the file's path onto the
     * message whose id is the result's first key and saves the message. Failed downloads leave
     * the message's path as it was.
     */
    fun updateFiles(result: DownloadResult?) {
        // A null or failed result returns before any lookup, so a failed download leaves the
        // message untouched.
        if (result == null || !result.success) {
            return
        }
        // If no message in the list carries that id, the result is dropped without error.
        val item = findMessageById(result.keys[0] as String) ?: return
        // A successful result with no file yields a null path, which then replaces the message's
        // existing path.
        val filePath = result.file?.absolutePath
        // Blur-image messages keep the downloaded path in imgUrl rather than filePath; other
        // payload classes are left as they are but are still saved below.
        when (val customMessage = item.message) {
            is ImageMessage -> customMessage.filePath = filePath
            is VideoMessage -> customMessage.filePath = filePath
            is AudioMessage -> customMessage.filePath = filePath
            is BlurImageMessage -> customMessage.imgUrl = filePath
            else -> {}
        }
        // Saves the changed message through the core manager; this method sends no notify call, so
        // the visible row is not redrawn by it.
        IMCoreManager.getInstance().syncMessage(item)
    }

    // In group chats a message counts as the user's own when it was sent as the shadow anchor
    fun isSelfMessage(message: IMMessage): Boolean {
        if (message.group_id.isNullOrEmpty()) {
            // In one-to-one chats the user's id is turned into a Long and back into a String
            // before the compare, so sender_id must be in that same decimal form to match.
            return message.sender_id.equals(currentUserIdLazy.value.toLong().toString())
        }
        return message.sender_id.equals(message.shadow_anchor_id)
    }

    /**
     * A null message is ignored; otherwise it is appended as the newest row.
     */
    fun addMessage(message: IMMessage?) {
        if (message == null) {
            return
        }
        // Holds the same lock as updateMessage, so an insert and an in-place replace never
        // interleave on the list.
        synchronized(messages) {
            // The size taken before add is the new row's index, for example a list of 5 messages
            // inserts at 5 and notifies position 5.
            val count = messages.size
            messages.add(message)
            notifyItemInserted(count)
        }
    }

    /**
     * Replaces the stored message with the same id and redraws just that row; a null message or an
     * id not in the list changes nothing.
     */
    fun updateMessage(message: IMMessage?) {
        if (message == null) {
            return
        }
        synchronized(messages) {
            val id = message.message_id
            // Searches from the end, so with duplicate ids only the last match is replaced; for
            // example with 3 messages and a match at index 1 the loop checks 2, then stops at 1.
            var index = messages.size - 1
            while (index > -1) {
                val currentMsg = messages[index]
                if (currentMsg.message_id.equals(id)) {
                    break
                }
                index--
            }
            // Index reaches -1 only when the loop ran past index 0 without a match, which also
            // covers the empty list.
            if (index != -1) {
                this.messages[index] = message
                // Passing the message as payload sends the bind through the payload overload
                // above, so holders can update only what changed.
                notifyItemChanged(index, message)
            }
        }
    }

    /**
     * Single-method callback for a call-record row being clicked, carrying the whole message.
     */
    interface AdapterClickListener {
        fun handleCallRecordClick(message: IMMessage)
    }
}
