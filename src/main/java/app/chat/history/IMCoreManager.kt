/*
 * Central hub for the chat layer. It builds and parses IMMessage objects, works out channel ids,
 * and runs database-backed queries on its own thread pool. submitTask posts each result back to
 * the main thread. Registered observers are held as weak references in lists that are locked on
 * the list itself. Dispatch copies a list under that lock and calls the listeners outside it. init
 * must run before login or logout do anything, because rtmClient stays null until then and both
 * calls go through it with a safe call.
 */
package app.chat.history

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import storage.DatabaseHolder
import app.chat.database.UserDbHolder
import app.dispatch.StringUtils2
import app.ui.level.FunctionConsumer
import com.dalsavan.im.listener.GroupConversationListListener
import com.dalsavan.app.presenter.ConversationListCleaner
import com.dalsavan.app.presenter.ConversationNoUIPresenter
import com.dalsavan.app.presenter.ExpireMsgChecker
import com.dalsavan.app.presenter.MainPresenter
import com.dalsavan.app.presenter.MainUnReadListener
import com.dalsavan.app.presenter.PendingSendCheckListener
import com.dalsavan.app.presenter.PendingSendRefreshListener
import com.dalsavan.app.presenter.UserCacheLoader
import com.dalsavan.common.BaseApp
import com.dalsavan.im.entity.Conversation
import com.dalsavan.im.entity.CustomMessage
import com.dalsavan.im.entity.CustomNotify
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.IMUser
import com.dalsavan.im.entity.Status
import com.dalsavan.im.listener.ConversationListListener
import com.dalsavan.im.listener.ConversationListener
import com.dalsavan.im.listener.IMMessageListCallback
import com.dalsavan.im.listener.IMMessageListener
import com.dalsavan.im.listener.IMNotifyListener
import com.dalsavan.im.listener.IMStatusListener
import com.dalsavan.im.listener.MsgSendResultListener
import com.dalsavan.im.listener.UserInfoListener
import im.database.IMMessageDao
import io.agora.rtm.RtmClient
import io.reactivex.Observable
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import org.json.JSONException
import org.json.JSONObject
import schedulers.SchedulersHolder

/**
 * Private constructor: the only way to get the object is the lazily built instance in the
 * companion.
 */
class IMCoreManager private constructor() {
    /**
     * Listener lists hold weak references, so registering does not keep a listener alive. Cleared
     * entries stay in the list until a removal drops them, and dispatch skips them through get()?.
     */
    val messageListeners: MutableList<WeakReference<IMMessageListener>> by lazy { mutableListOf<WeakReference<IMMessageListener>>() }
    val presenterListeners: MutableList<WeakReference<IMNotifyListener>> by lazy { mutableListOf<WeakReference<IMNotifyListener>>() }
    val sendResultListeners: MutableList<WeakReference<MsgSendResultListener>> by lazy { mutableListOf<WeakReference<MsgSendResultListener>>() }
    val conversationListeners: MutableList<WeakReference<ConversationListener>> by lazy { mutableListOf<WeakReference<ConversationListener>>() }
    /**
     * Registry of message content types. parseMessageContent matches a message's type against each
     * entry's identity(), and the first match wins.
     */
    val customMessages: MutableList<CustomMessage> by lazy { mutableListOf<CustomMessage>() }
    val customNotifies: MutableList<CustomNotify> by lazy { mutableListOf<CustomNotify>() }
    val statusListeners: MutableList<WeakReference<IMStatusListener>> by lazy { mutableListOf<WeakReference<IMStatusListener>>() }
    /**
     * Every submitTask runs here. The pool grows on demand and names its threads through
     * IMThreadFactory.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool(IMThreadFactory())
    /**
     * Set before RtmClient creation and reset to false if creation throws, so a failed init can be
     * retried.
     */
    var initialized: Boolean = false
    /**
     * While true, login returns early. logout resets it to false.
     */
    var loggingIn: Boolean = false
    var rtmClient: RtmClient? = null
    /**
     * Set by login before the RTM call and cleared by logout. generateConversation keeps only
     * records whose sender or receiver equals this id.
     */
    var userId: String? = null
    var extraInfo: String? = null
    var presenter: UserCacheLoader? = null

    /**
     * The peer (or shadow anchor) of the chat screen now open; null when none is.
     */
    var currentChatId: String? = null
    
    companion object {
        /**
         * SYNCHRONIZED lazy mode ensures that concurrent first calls still build a single manager.
         */
        private val instanceHolder: Lazy<IMCoreManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMCoreManager()
        }
        val instance: IMCoreManager
            get() = instanceHolder.value
        /**
         * Returns the same object as instance; Java callers see it as obtainInstance.
         */
        @JvmName("obtainInstance")
        fun getInstance(): IMCoreManager = instanceHolder.value
        
        // Walks the list backwards so removals do not disturb the remaining indices.
        fun removeListener(o: Any?, list: MutableList<*>) {
            for (i in list.size - 1 downTo 0) {
                // Every element must be a WeakReference or this cast throws. Passing null for o
                // removes every entry whose referent has already been collected.
                val ref = list[i] as WeakReference<*>
                if (ref.get() == o) {
                    @Suppress("UNCHECKED_CAST")
                    (list as MutableList<Any?>).remove(ref)
                }
            }
        }
        
        /**
         * The snapshot taken under the lock lets a listener add or remove listeners during its
         * callback without changing the list being iterated. A null conversation is dropped.
         */
        fun dispatchConversation(core: IMCoreManager, conversation: Conversation?) {
            if (conversation != null) {
                for (listener in synchronized(core.conversationListeners) { core.conversationListeners.toList() }) {
                    listener.get()?.onConversationUpdated(conversation)
                }
            }
        }
        
        /**
         * Same snapshot-then-call pattern as dispatchConversation, but the message comes first in
         * the argument order here.
         */
        fun dispatchMessage(message: IMMessage?, core: IMCoreManager) {
            if (message != null) {
                for (listener in synchronized(core.messageListeners) { core.messageListeners.toList() }) {
                    listener.get()?.onNewMessage(message)
                }
            }
        }
        
    }
    
    /**
     * newThread is synchronized, so the counter is read and incremented atomically and each thread
     * gets a name built from a distinct count.
     */
    class IMThreadFactory : ThreadFactory {
        var threadCount: Int = 0
        
        @Synchronized
        override fun newThread(r: Runnable): Thread {
            val thread = Thread(r, StringUtils2.concat(threadCount, "IMCore-thread-"))
            threadCount++
            return thread
        }
    }
    
    /**
     * Builds an outgoing group message in SENDING state with a fresh UUID. The channel comes from
     * groupChannelIdFor(groupId, userFakeId, peerId), and the sender doubles as the shadow anchor.
     * toJson runs only after type, app id and custom content are set, and its output becomes the
     * content field.
     */
    fun createCustomMessage(
        peerId: String?,
        realUserId: String?,
        senderId: String?,
        receiverId: String?,
        userFakeId: String?,
        groupId: String?,
        content: CustomMessage
    ): IMMessage {
        val message = IMMessage()
        val uuid = UUID.randomUUID().toString()
        message.setMessage_id(uuid)
        message.setChannel_id(groupChannelIdFor(groupId, userFakeId, peerId))
        message.setSender_id(senderId)
        val senderUser = findUser(senderId)
        message.setSender_name(senderUser?.name)
        message.setReceiver_id(receiverId)
        val receiverUser = findUser(receiverId)
        message.setReceiver_name(receiverUser?.name)
        message.setTime_stamp(System.currentTimeMillis())
        message.setAuto(false)
        message.setMessage_type(content.identity())
        message.setApp_id(content.appId())
        message.setMessage(content)
        val contentJson = message.toJson()
        message.setContent(contentJson)
        message.setStatus(Status.SENDING)
        message.setGroup_id(groupId)
        message.setShadow_anchor_id(senderId)
        message.setReal_user_id(realUserId)
        message.setUser_fake_id(userFakeId)
        return message
    }
    
    /**
     * One-to-one counterpart of createCustomMessage. It uses channelIdFor and leaves the group,
     * shadow anchor and fake-id fields unset.
     */
    fun createMessage(senderId: String?, receiverId: String?, content: CustomMessage): IMMessage {
        val message = IMMessage()
        val uuid = UUID.randomUUID().toString()
        message.setMessage_id(uuid)
        message.setChannel_id(channelIdFor(senderId, receiverId))
        message.setSender_id(senderId)
        val senderUser = findUser(senderId)
        message.setSender_name(senderUser?.name)
        message.setReceiver_id(receiverId)
        val receiverUser = findUser(receiverId)
        message.setReceiver_name(receiverUser?.name)
        message.setTime_stamp(System.currentTimeMillis())
        message.setAuto(false)
        message.setMessage_type(content.identity())
        message.setApp_id(content.appId())
        message.setMessage(content)
        val contentJson = message.toJson()
        message.setContent(contentJson)
        message.setStatus(Status.SENDING)
        return message
    }
    
    // Joins the two numeric ids, smaller one first, so both sides get the same channel.
    fun channelIdFor(senderId: String?, receiverId: String?): String {
        if (senderId.isNullOrEmpty() || receiverId.isNullOrEmpty() || !TextUtils.isDigitsOnly(senderId) || !TextUtils.isDigitsOnly(receiverId)) {
            // An empty result means no channel, and callers such as enterChat skip
            // their work on it.
            return ""
        } else {
            // The comparison is numeric, not textual. For "9" and "10", 9 < 10 gives "910" from
            // either side. Ids longer than a Long can hold pass isDigitsOnly but make toLong throw
            // NumberFormatException.
            return if (senderId.toLong() < receiverId.toLong()) {
                senderId + receiverId
            } else {
                receiverId + senderId
            }
        }
    }
    
    /**
     * groupId only has to be non-empty, while both member ids must be digits. For group "g7" with
     * ids "42" and "100", either order yields "g7&42100".
     */
    fun groupChannelIdFor(groupId: String?, senderId: String?, receiverId: String?): String {
        if (senderId.isNullOrEmpty() || receiverId.isNullOrEmpty() || groupId.isNullOrEmpty() || !TextUtils.isDigitsOnly(senderId) || !TextUtils.isDigitsOnly(receiverId)) {
            return ""
        } else {
            return if (senderId.toLong() < receiverId.toLong()) {
                groupId + "&" + senderId + receiverId
            } else {
                groupId + "&" + receiverId + senderId
            }
        }
    }
    
    /**
     * Synchronous lookup in the user database on the caller's thread. A null id is passed through
     * unchanged.
     */
    fun findUser(userId: String?): IMUser? {
        return UserDbHolder.instance.getUserById(userId)
    }
    
    /**
     * When already initialized, the callback runs at once on the caller's thread. Otherwise it
     * goes to ImRtmClientListener. If createInstance throws, the callback is never invoked.
     */
    fun init(appId: String, callback: (() -> Unit)?) {
        if (initialized) {
            callback?.invoke()
            return
        } else {
            try {
                initialized = true
                val context = BaseApp.getAppContext()
                rtmClient = RtmClient.createInstance(context, appId, ImRtmClientListener(this, callback))
            } catch (e: Exception) {
                initialized = false
                e.printStackTrace()
            }
        }
    }
    
    /**
     * Clears the local login state before asking the client to log out, so userId is already null
     * when the logout result arrives.
     */
    fun logout() {
        loggingIn = false
        userId = null
        rtmClient?.logout(LogoutResultCallback())
    }
    
    /**
     * A null or empty user id or token is ignored silently. userId is stored before the login call
     * so later code sees it at once.
     */
    fun login(userId: String?, token: String?) {
        if (userId.isNullOrEmpty() || token.isNullOrEmpty()) {
            return
        }
        if (loggingIn) {
            return
        }
        this.userId = userId
        rtmClient?.login(token, userId, LoginResultCallback(this))
    }
    
    /**
     * Like every submitTask pair, the query runs on the executor and the forwarder receives its
     * result on the main thread.
     */
    fun processMessage(message: IMMessage, callback: PendingSendCheckListener?) {
        submitTask(QueryContextMessages(message, this), ChatPresenterListForwarder(callback))
    }
    
    /**
     * This path uses RxJava instead of the executor: the single message is observed on the shared
     * io scheduler and handed to MessageStatusNotifier through FunctionConsumer.
     */
    fun sendMessage(type: Int, peerId: String?, message: IMMessage?) {
        if (message == null) {
            return
        }
        val observable = Observable.just(message)
        val scheduler = SchedulersHolder.io()
        val ioScheduler = observable.observeOn(scheduler)
        val consumer = MessageStatusNotifier(this, type, peerId)
        ioScheduler.subscribe(FunctionConsumer(2, consumer))
    }
    
    /**
     * When no registered type matches, the message's custom content is set to null, replacing
     * whatever it held. newInstance needs a public no-argument constructor on the matched class,
     * or it throws.
     */
    fun parseMessageContent(message: IMMessage?) {
        if (message == null) {
            return
        }
        val messageType = message.getMessage_type()
        var customMessage: CustomMessage? = null
        // A fresh instance of the registered type with the same identity parses the content.
        for (item in customMessages) {
            val identity = item.identity()
            if (identity == messageType) {
                customMessage = item.javaClass.newInstance()
                break
            }
        }
        if (customMessage != null) {
            customMessage.parseJson(message.getContent())
        }
        message.setMessage(customMessage)
    }
    
    /**
     * Returns null for null, empty or malformed JSON. Absent fields fall back to defaults:
     * message_type 1, app_id 0, strategy_type "normal", and empty strings elsewhere. The time
     * stamp is the local receive time, not a value from the JSON, and the status is always
     * SUCCESS.
     */
    fun parseMessage(content: String?): IMMessage? {
        if (content.isNullOrEmpty()) {
            return null
        }
        try {
            val json = JSONObject(content)
            val imMessage = IMMessage()
            imMessage.setContent(content)
            val channelId = json.optString("channel_id")
            imMessage.setChannel_id(channelId)
            val appId = json.optInt("app_id", 0)
            imMessage.setApp_id(appId)
            val messageId = json.optString("message_id", "")
            imMessage.setMessage_id(messageId)
            val auto = json.optBoolean("auto", false)
            imMessage.setAuto(auto)
            val messageType = json.optInt("message_type", 1)
            imMessage.setMessage_type(messageType)
            val timeStamp = System.currentTimeMillis()
            imMessage.setTime_stamp(timeStamp)
            val senderId = json.optString("sender_id", "")
            imMessage.setSender_id(senderId)
            val receiverId = json.optString("receiver_id", "")
            imMessage.setReceiver_id(receiverId)
            val senderName = json.optString("sender_name", "")
            imMessage.setSender_name(senderName)
            val receiverName = json.optString("receiver_name", "")
            imMessage.setReceiver_name(receiverName)
            val extraId = json.optString("extra_id", "")
            imMessage.setExtra_id(extraId)
            val strategyType = json.optString("strategy_type", "normal")
            imMessage.setStrategy_type(strategyType)
            val scene = json.optString("scene", "")
            imMessage.setScene(scene)
            val groupId = json.optString("group_id", "")
            imMessage.setGroup_id(groupId)
            imMessage.setStatus(Status.SUCCESS)
            // Group fields are filled only when chat_group_info is present. Its chat_fake_id and
            // chat_fake_name become the shadow anchor.
            val groupInfo = json.optJSONObject("chat_group_info")
            if (groupInfo != null) {
                val realUserId = groupInfo.optString("real_user_id", "")
                imMessage.setReal_user_id(realUserId)
                val realUserName = groupInfo.optString("real_user_name", "")
                imMessage.setReal_user_name(realUserName)
                val userFakeId = groupInfo.optString("user_fake_id", "")
                imMessage.setUser_fake_id(userFakeId)
                val userFakeName = groupInfo.optString("user_fake_name", "")
                imMessage.setUser_fake_name(userFakeName)
                val chatFakeId = groupInfo.optString("chat_fake_id", "")
                imMessage.setShadow_anchor_id(chatFakeId)
                val chatFakeName = groupInfo.optString("chat_fake_name", "")
                imMessage.setShadow_anchor_name(chatFakeName)
            }
            parseMessageContent(imMessage)
            return imMessage
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
    }
    
    /**
     * With an empty peerId the callback gets null at once on the caller's thread. Otherwise it
     * runs later on the main thread.
     */
    fun loadGroupMessages(peerId: String?, fakeId: String?, chatFakeId: String?, callback: IMMessageListCallback) {
        if (!peerId.isNullOrEmpty()) {
            submitTask(QueryGroupHistory(peerId, fakeId, chatFakeId, this), ForwardListToCallback(callback))
            return
        }
        callback.onMessagesLoaded(null)
    }
    
    /**
     * Runs on the caller's thread. Clearing the shared session first makes the query load the row
     * from the database instead of returning an entity cached in the session.
     */
    fun findMessageById(messageId: String?): IMMessage? {
        var message: IMMessage? = null
        val session = DatabaseHolder.instance.session
        session.clear()
        if (!messageId.isNullOrEmpty()) {
            val result = DatabaseHolder.instance.imMessageDao.queryBuilder()
                .where(IMMessageDao.Properties.Message_id.eq(messageId))
                .limit(1)
                .list()
            if (result != null && !result.isEmpty()) {
                message = result[0]
            }
        }
        // Safe with no match: parseMessageContent returns early on null.
        parseMessageContent(message)
        return message
    }
    
    fun removeMessage(pendingMessage: IMMessage, callback: PendingSendRefreshListener?) {
        submitTask(QueryChannelContext(pendingMessage, this), LatestPresenterListForwarder(callback))
    }
    
    /**
     * Same contract as loadGroupMessages: an empty channel id gives a synchronous null, and
     * anything else is loaded on the executor.
     */
    fun loadMessageList(channelId: String?, callback: IMMessageListCallback) {
        if (channelId.isNullOrEmpty()) {
            callback.onMessagesLoaded(null)
            return
        } else {
            submitTask(QueryChannelHistory(channelId, this), ForwardListToCallback(callback))
        }
    }
    
    /**
     * Unlike loadGroupMessages, an empty peerId returns without ever calling the callback. A null
     * callback becomes a no-op, so the forwarder can always invoke it.
     */
    fun fetchRecords(peerId: String?, fakeId: String?, chatFakeId: String?, callback: ((IMMessage?) -> Unit)?) {
        if (peerId.isNullOrEmpty()) {
            return
        }
        submitTask(QueryGroupLatest(peerId, fakeId, chatFakeId, this), FirstMessageCallback(callback ?: {}))
    }
    
    fun sendCustomMessage(peerId: String?, message: IMMessage, callback: ((IMMessage?) -> Unit)?) {
        submitTask(QueryChannelPrevious(peerId, message, this), FirstMessageForwarder(callback ?: {}))
    }
    
    fun sendCustomMessageTo(peerId: String?, fakeId: String?, chatFakeId: String?, message: IMMessage, callback: ((IMMessage?) -> Unit)?) {
        submitTask(QueryGroupPreviousMessage(peerId, fakeId, chatFakeId, message, this), MessageForwarder(callback ?: {}))
    }
    
    fun sendMessageAsync(peerId: String?, message: IMMessage, callback: ((IMMessage?) -> Unit)?) {
        submitTask(QueryChannelPreviousMessage(peerId, message, this), MessageForwarder(callback ?: {}))
    }
    
    /**
     * A null channel id is passed on as an empty string.
     */
    fun loadConversation(channelId: String?, callback: ((IMMessage?) -> Unit)?) {
        submitTask(LatestMessageLoader(channelId.orEmpty()), MessageForwarder(callback ?: {}))
    }
    
    /**
     * An empty channel id gives the checker a synchronous null. Otherwise the loaded list reaches
     * it on the main thread.
     */
    fun fetchGroupInfo(peerId: String?, channelId: String?, callback: ExpireMsgChecker) {
        if (channelId.isNullOrEmpty()) {
            callback.onMessagesLoaded(null)
            return
        } else {
            submitTask(ChannelMessageLoader(peerId, channelId, this), ForwardListToCallback(callback))
        }
    }
    
    /**
     * The backward scan leaves existingRef at the lowest-index entry whose referent equals
     * presenter, and only that entry is removed. Adding an already-registered presenter moves it
     * to the end instead of duplicating it. A null presenter matches cleared references.
     */
    fun registerPresenter(presenter: MainPresenter?, shouldAdd: Boolean) {
        synchronized(presenterListeners) {
            var existingRef: WeakReference<IMNotifyListener>? = null
            for (i in presenterListeners.size - 1 downTo 0) {
                val nextRef = presenterListeners[i]
                if (nextRef.get() == presenter) {
                    existingRef = nextRef
                }
            }
            if (shouldAdd) {
                if (existingRef != null) {
                    presenterListeners.remove(existingRef)
                }
                presenterListeners.add(WeakReference(presenter))
            } else if (existingRef != null) {
                presenterListeners.remove(existingRef)
            }
        }
    }
    
    /**
     * Takes the same lock that dispatchConversation uses for its snapshot, so a removal cannot
     * interleave with the copy.
     */
    fun removeConversationListener(listener: ConversationListener?) {
        synchronized(conversationListeners) {
            removeListener(listener, conversationListeners)
            Unit
        }
    }
    
    fun removeMessageListener(listener: IMMessageListener?) {
        synchronized(messageListeners) {
            removeListener(listener, messageListeners)
            Unit
        }
    }
    
    /**
     * Fire-and-forget: the no-op callback is still posted to the main thread after UserSaver
     * finishes.
     */
    fun syncUser(user: IMUser?) {
        if (user == null) {
            return
        }
        submitTask(UserSaver(user)) { _: Any? -> }
    }
    
    fun syncMessage(pendingMessage: IMMessage?) {
        if (pendingMessage == null) {
            return
        }
        submitTask(MessageSaver(pendingMessage)) { _: Any? -> }
    }
    
    /**
     * Removing before adding means re-registering a listener moves it to the end of the list, so
     * the list holds at most one live entry for it.
     */
    fun addConversationListener(listener: ConversationListener?) {
        synchronized(conversationListeners) {
            removeListener(listener, conversationListeners)
            conversationListeners.add(WeakReference(listener))
        }
    }
    
    fun addMessageListener(listener: IMMessageListener?) {
        synchronized(messageListeners) {
            removeListener(listener, messageListeners)
            messageListeners.add(WeakReference(listener))
        }
    }
    
    /**
     * peerId is passed as the group part, and fakeId and chatFakeId form the ordered pair. When
     * the result is empty, nothing is queued.
     */
    fun enterFakeChat(peerId: String?, fakeId: String?, chatFakeId: String?) {
        val channelId = groupChannelIdFor(peerId, fakeId, chatFakeId)
        if (channelId.isNullOrEmpty()) {
            return
        }
        submitTask(GroupUnreadClearer(channelId, peerId, this), GroupUnreadClearedResult(this))
    }
    
    /**
     * Skips the reset when either id is missing or non-numeric, because channelIdFor then returns
     * an empty string.
     */
    fun enterChat(senderId: String?, receiverId: String?) {
        val channelId = channelIdFor(senderId, receiverId)
        if (!channelId.isNullOrEmpty()) {
            submitTask(UnreadCountResetter(channelId, this), UnreadCountResetResult(this))
        }
    }
    
    // Runs the task on the IM executor and hands its result to the callback.
    @Suppress("UNCHECKED_CAST")
    fun submitTask(updater: Function0<*>, callback: Function1<*, *>) {
        // If the updater throws, the exception stays on the executor thread and the callback never
        // runs. Results are posted to the main looper, so callbacks run on the UI thread in post
        // order. Because of the unchecked casts, a callback whose parameter type does not match
        // the result fails with ClassCastException on the main thread.
        val runnable = Runnable {
            val fn1 = updater as Function0<Any?>
            val fn2 = callback as Function1<Any?, Unit>
            val result = fn1.invoke()
            val handler = Handler(Looper.getMainLooper())
            handler.post { fn2.invoke(result) }
        }
        executor.execute(runnable)
    }
    
    /**
     * A null or empty argument publishes 0 synchronously instead of querying.
     */
    fun fetchOnlineStatus(presenter: String?, callback: MainUnReadListener) {
        if (presenter.isNullOrEmpty()) {
            callback.publishUnReadCount(0)
            return
        } else {
            submitTask(UnreadCountLoader(presenter), UnreadCountResult(callback))
        }
    }
    
    fun fetchUserInfo(userId: String?, callback: UserInfoListener) {
        // True only for a non-null, non-empty id. Otherwise the listener gets null on the caller's
        // thread.
        if ((userId?.isNotEmpty() ?: false) == true) {
            submitTask(UserLoader(userId), UserLoadedResult(callback, this, userId))
        } else {
            callback.onUserInfoLoaded(null)
        }
    }
    
    /**
     * Returns null for a null record, for a record not involving userId, or when the channel id is
     * empty. The peer is the side that is not userId. For userId "5" with sender "5" and receiver
     * "9", the peer is "9" and takes receiver_name. last_message is null unless the record's
     * content was parsed.
     */
    fun generateConversation(record: IMMessage?): Conversation? {
        var conversation: Conversation? = null
        Log.d("IMCore", "generateConversation: 11111,record:${record?.getGroup_id()}")
        if (record == null) {
            return null
        }
        if (record.getSender_id() == userId || record.getReceiver_id() == userId) {
            val channelId = record.getChannel_id()
            if (!channelId.isNullOrEmpty()) {
                val conv = Conversation()
                conv.setGroup_id(record.getGroup_id())
                conv.setChannel_id(channelId)
                conv.setUser_id(userId)
                val messageContent = record.getMessage()
                conv.setLast_message(messageContent?.short_content())
                val messageType = record.getMessage_type()
                conv.setMessage_type(messageType)
                val peerId = if (userId.equals(record.getReceiver_id(), false)) {
                    record.getSender_id()
                } else {
                    record.getReceiver_id()
                }
                conv.setPeer_id(peerId)
                val peerName = if (userId.equals(record.getReceiver_id(), false)) {
                    record.getSender_name()
                } else {
                    record.getReceiver_name()
                }
                conv.setPeer_name(peerName)
                val timeStamp = record.getTime_stamp()
                conv.setTime_stamp(timeStamp)
                conv.setUnread_count(0)
                conversation = conv
            }
        }
        return conversation
    }
    
    /**
     * Each of these list loaders pairs a query with a result forwarder, and the listener receives
     * the result on the main thread.
     */
    fun fetchUserInfoById(userId: String?, callback: ConversationListCleaner?) {
        submitTask(ConversationListQuery(userId), ConversationListQueryResult(callback))
    }
    
    fun updateConversation(conversation: Conversation, callback: ConversationNoUIPresenter?) {
        submitTask(ConversationPageLoader(conversation), ConversationPageLoadedResult(callback))
    }
    
    fun fetchConversationList(userId: String, callback: ConversationListListener?) {
        submitTask(ConversationPageQuery(userId), ConversationPageResult(callback))
    }
    
    fun fetchGroupMembers(groupId: String, callback: GroupConversationListListener?) {
        submitTask(GroupConversationPageLoader(groupId), GroupConversationPageResult(callback))
    }
    
    /**
     * Saves the message on the executor, then MessageSendAction receives the shouldResend flag
     * together with the save result on the main thread.
     */
    fun updateMessageState(pendingMessage: IMMessage?, shouldResend: Boolean) {
        if (pendingMessage == null) {
            return
        }
        submitTask(IMMessageSaver(pendingMessage, this), MessageSendAction(shouldResend, this))
    }
}
