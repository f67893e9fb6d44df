/*
 * Routes many different taps through one View.OnClickListener: the integer type chosen at
 * construction picks a branch, and target and payload are untyped values that the branch casts to
 * the classes it expects. A handler built with the wrong pair for its type fails with a
 * ClassCastException only when tapped. Branches read state from adapters, dialogs, activities and
 * presenters, then open screens, post an event, invoke callbacks or start network requests. A type
 * with no branch makes the tap a no-op.
 */
package app.ui.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.dalsavan.app.entity.ContactMethod
import com.dalsavan.app.entity.FeedbackSubmitReq
import com.dalsavan.app.entity.QuickReplyItemEntity
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.entity.act.Banner
import com.dalsavan.app.entity.act.Task
import com.dalsavan.app.entity.call.CallDataDetail
import com.dalsavan.app.entity.call.CallDurationItem
import com.dalsavan.app.entity.store.Product
import com.dalsavan.app.presenter.FeedbackPresenter
import com.dalsavan.app.presenter.ChatPresenter
import com.dalsavan.app.presenter.InteractNoUIPresenter
import com.dalsavan.app.presenter.SubmitObserver
import com.dalsavan.app.presenter.ShareUploadPresenter
import com.dalsavan.app.presenter.ShareUploadPresenter.UploadShareDataObserver
import com.dalsavan.app.ui.adapter.DynamicAdapter
import com.dalsavan.app.ui.adapter.UserHomeAdapter
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.app.ui.dialog.ChargeCoinDialog
import com.dalsavan.app.ui.mine.FeedbackActivity
import com.dalsavan.app.ui.mine.ShareUploadActivity
import com.dalsavan.app.ui.mine.TaskListActivity
import com.dalsavan.app.ui.mine.UserDataActivity
import com.dalsavan.app.ui.mine.WebStaticActivity
import com.dalsavan.app.ui.mine.dialog.ContactMethodDialog
import com.dalsavan.app.ui.play.ActModelActivity
import com.dalsavan.app.ui.play.ActivityCenterActivity
import com.dalsavan.app.ui.play.RewardRankActivity
import com.dalsavan.app.ui.store.PaymentActivity
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.im.entity.IMMessage
import com.hjq.shape.view.ShapeEditText
import com.evlato.event.Analytics
import app.ui.binding.ChatGiftMessageBinding
import databinding.ActivityShareUploadBinding
import app.adapter2.CallDurationAdapter
import app.ui.adapter2.TaskDetailAdapter
import app.ui.level.CallDataAdapter

/**
 * Shared click listener; [type] selects which handler runs with [target] and [payload]. (The type
 * codes nothing in the app creates, whose handlers served other versions of their screens, are
 * gone.)
 */
class ClickHandler(
    val type: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * Drops extra and reorders the arguments into the primary order, so ClickHandler(holder, 5,
     * adapter, 2) becomes type 2 with target holder and payload adapter.
     */
    constructor(target: Any?, extra: Int, payload: Any?, type: Int) : this(type, target, payload)

    /**
     * Also drops extra; the user becomes target and the adapter payload, the layout type 7 reads,
     * though that branch needs the adapter to be a UserHomeAdapter.
     */
    constructor(info: UserInfo?, adapter: BaseAdapter<*, *>?, extra: Int, type: Int) : this(type, info, adapter)

    override fun onClick(view: View?) {

        // Every branch returns once handled, so at most one branch runs per tap.
        when (type) {
            0 -> {
                // The banner may be null; the analytics event is still sent, with an empty
                // activity value, before any navigation is attempted.
                val banner = target as Banner?
                val params = HashMap<String, String>()
                params["activity"] = banner?.url ?: ""
                Analytics.trackEventWithParams("click_work_table_banner", params)
                // The payload must be a non-null Context here, as the cast is non-nullable.
                val context = payload as Context
                if (banner != null && banner.is_web) {
                    WebStaticActivity.launch(context, banner.url, "")
                } else if (banner != null) {
                    // Matching is case-insensitive, so "Rank" and "RANK" both open the ranking
                    // screen; any other url does nothing.
                    when (banner.url.lowercase()) {
                        "invited" -> {
                            // After posting the event, the task list is closed only when it is the
                            // top activity, leaving other screens untouched.
                            EventBus.instance.post(Event(6217, 3))
                            val topActivity = ActivityLifecycleCallback.getTopActivity()
                            if (topActivity != null && topActivity is TaskListActivity) {
                                topActivity.finish()
                            }
                        }
                        "rank" -> {
                            // The intent is built from the tapped view's context but started
                            // through the payload context.
                            context.startActivity(Intent(view!!.context, RewardRankActivity::class.java))
                        }
                        "act" -> {
                            // The id extra is sent only when `extra` is non-empty and passes the
                            // digits-only check; otherwise the click does nothing.
                            if (banner.extra.isNotEmpty() && TextUtils.isDigitsOnly(banner.extra)) {
                                val intent = Intent(context, ActModelActivity::class.java)
                                intent.putExtra("id", banner.extra.toInt())
                                context.startActivity(intent)
                            }
                        }
                    }
                }
                return
            }
            // Reports the tapped reply's position to the adapter's selection callback, if one is
            // set.
            1 -> {
                val quickReplyAdapter2 = target as QuickReplyAdapter2
                val data = payload as QuickReplyItemEntity
                // indexOf uses equality and returns the first match, so duplicate entries report
                // the earlier index and an entry missing from items reports -1.
                quickReplyAdapter2.onSelectCallback?.invoke(quickReplyAdapter2.items.indexOf(data))
                return
            }
            2 -> {
                val holder = target as DynamicAdapter.AlbumHolder
                val adapter = payload as DynamicAdapter
                // bindingAdapterPosition is -1 when the holder is no longer bound (for example
                // mid-removal), so the click is dropped instead of indexing `displayedAlbums`.
                val position = holder.bindingAdapterPosition
                if (position != -1) {
                    (adapter.onItemClickListener as DynamicAdapter.OnItemClickListener).onItemClick(adapter.displayedAlbums[position])
                }
                return
            }
            7 -> {
                val userInfo = target as UserInfo
                val adapter = payload as UserHomeAdapter

                // Both paths open the chat; a user not yet greeted first gets a greeting sent
                // through the activity's presenter, which is skipped when there is no listener or
                // presenter.
                if (!userInfo.sayHi) {
                    val listener = adapter.clickListener
                    if (listener != null) {
                        val activity = listener.activity
                        (activity.presenter as InteractNoUIPresenter?)?.interactMessageModel?.sayHi(userInfo.id, activity)
                    }
                    adapter.clickListener?.openUserChat(userInfo)

                } else {
                    adapter.clickListener?.openUserChat(userInfo)
                }
                return
            }
            9 -> {
                // Every link from holder to presenter is nullable, so a missing adapter, listener,
                // activity or presenter makes the retry a no-op.
                val holder = target as BaseChatHolder<*>
                val message = payload as IMMessage
                // The chat screen's presenter sends the failed message again.
                (holder.adapter?.clickListener?.activity?.presenter as ChatPresenter?)?.sendIMMessage(message)
                return
            }
            10 -> {
                val dialog = target as ChargeCoinDialog
                val product = payload as Product
                // With an empty product list no payment screen opens; otherwise the tapped product
                // goes along with the whole list.
                if (dialog.products.isNotEmpty()) {
                    PaymentActivity.start(dialog.context, product, dialog.products)
                }
                return
            }
            13 -> {
                val activity = target as FeedbackActivity
                val binding = payload as ChatGiftMessageBinding
                // -1 stands for no question type chosen; checks run in order (type, content,
                // attachments, channel) and the first failure shows its toast and stops, e.g. a
                // chosen type with blank content toasts "content is empty" even when attachments
                // are also missing.
                val feedbackItemId: Int = activity.feedbackItem?.id ?: -1
                // Both fields are trimmed, so text made only of spaces counts as empty.
                val content = (binding.tvGiftPrice as ShapeEditText).text.toString().trim()
                val channelName = (binding.lottieFinger as ShapeEditText).text.toString().trim()
                val feedbackPresenter = activity.presenter as FeedbackPresenter?
                val url: String = feedbackPresenter?.fileKeyResult?.value ?: ""
                val uploadedFileKeys = feedbackPresenter?.uploadedFileKeys
                when {
                    feedbackItemId == -1 -> {
                        ToastUtil.show("please select a question type")
                        return
                    }
                    content.isEmpty() -> {
                        ToastUtil.show("content is empty")
                        return
                    }
                    // Either an uploaded key list with entries or a non-empty file key result
                    // satisfies the attachment rule.
                    uploadedFileKeys.isNullOrEmpty() && url.isEmpty() -> {
                        ToastUtil.show("screenShot or video is empty")
                        return
                    }
                    // The call channel is required only for the question type with id 1.
                    activity.feedbackItem?.id == 1 && channelName.isEmpty() -> {
                        ToastUtil.show("please enter the call channel")
                        return
                    }
                    else -> {
                        // The request carries the SubmitObserver built on the presenter, which
                        // receives the submit result.
                        activity.showLoadingDialog()
                        val presenter = feedbackPresenter
                        if (presenter != null) {
                            val feedbackSubmitReq = FeedbackSubmitReq(
                                feedbackItemId, content, channelName, url, uploadedFileKeys
                            )
                            presenter.friendModel.value.submitFeedback(
                                feedbackSubmitReq,
                                SubmitObserver(presenter)
                            )
                        }
                    }
                }
                return
            }
            // Sends the pasted share link and the presenter's small resource url, if any, as an
            // upload request tied to the model's lifecycle.
            14 -> {
                val binding = target as ActivityShareUploadBinding
                val activity = payload as ShareUploadActivity
                // The link text is sent as typed, without trimming.
                val uploadUrl = binding.etShareLink.text.toString()
                // Stays empty when the presenter or its smallResUrl is null.
                var smallUrl = ""
                val presenter = activity.presenter as ShareUploadPresenter?
                presenter?.smallResUrl?.let {
                    smallUrl = it
                }
                // Without a presenter no request is made.
                if (presenter != null) {
                    val model = presenter.activityModel
                    val observer = UploadShareDataObserver(presenter)
                    val service = model.service
                    // The service can be null, so a nullable call is handed to the request.
                    BaseModel.doRequestWithObserver(service?.uploadShareData(uploadUrl, smallUrl), model.lifecycle, observer)
                }
                return
            }
            15 -> {
                // Opens the dialog's edit view for the tapped contact method.
                val dialog = target as ContactMethodDialog
                val item = payload as ContactMethod
                dialog.showEditDialog(true, item)
                return
            }
            17 -> {
                val banner = target as Banner
                val adapter = payload as ActivityCenterActivity.BannerAdapter2
                // Same routing as type 0 for web, "rank" and "invited", but the banner is
                // non-null, no analytics event is sent, the context comes from the adapter's
                // activity, and there is no "act" route.
                val isWeb = banner.is_web
                val context = adapter.activity

                if (isWeb) {
                    WebStaticActivity.launch(context, banner.url, "")
                } else {
                    val action = banner.url.lowercase()
                    when (action) {
                        "rank" -> {
                            context.startActivity(Intent(view!!.context, RewardRankActivity::class.java))
                        }
                        "invited" -> {
                            EventBus.instance.post(Event(6217, 3))
                            val topActivity = ActivityLifecycleCallback.getTopActivity()
                            if (topActivity != null && topActivity is TaskListActivity) {
                                topActivity.finish()
                            }
                        }
                    }
                }
                return
            }
            20 -> {
                val adapter = target as CallDurationAdapter
                val item = payload as CallDurationItem
                // Opens the user data screen under the "call_level_record" key with the tapped
                // item's id.
                UserDataActivity.start(adapter.context, "call_level_record", item.id)
                return
            }
            21 -> {
                val adapter = target as TaskDetailAdapter
                // The payload is read only when a callback is set; with no callback the tap does
                // nothing.
                val listener = adapter.clickCallback
                if (listener != null) {
                    val task = (payload as Task?)!!
                    listener.invoke(task)
                }
                return
            }
            22 -> {
                val adapter = target as CallDataAdapter
                val item = payload as CallDataDetail
                // Hands the item's title and rule text to the adapter's rule callback, if one is
                // set.
                adapter.onRuleClick?.invoke(item.title, item.rule)
                return
            }
        }
    }
}
