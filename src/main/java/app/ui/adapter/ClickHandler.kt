package app.ui.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galravan.ui.adapter.TabAdapter
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.app.entity.ContactMethod
import com.dalsavan.app.entity.CurrentPhoneCheckReq
import com.dalsavan.app.entity.FeedbackSubmitReq
import com.dalsavan.app.entity.InviteActivityTipData
import com.dalsavan.app.entity.LikedUser
import com.dalsavan.app.entity.QuickReplyItemEntity
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.entity.act.Banner
import com.dalsavan.app.entity.act.Task
import com.dalsavan.app.entity.call.CallDataDetail
import com.dalsavan.app.entity.call.CallDurationItem
import com.dalsavan.app.entity.store.Product
import com.dalsavan.app.entity.task.NewAnchorTask
import com.dalsavan.app.presenter.CurrentPhoneCheckObserver
import com.dalsavan.app.presenter.LikeOrUnLikeUserObserver
import com.dalsavan.app.presenter.SubmitObserver
import com.dalsavan.app.presenter.UploadShareDataObserver
import com.dalsavan.app.ui.adapter.DynamicAdapter
import com.dalsavan.app.ui.adapter.FollowedAdapter
import com.dalsavan.app.ui.adapter.OldHomeAdapter
import com.dalsavan.app.ui.adapter.UserHomeAdapter
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.app.ui.chat.holder.BaseChatHolder
import com.dalsavan.app.ui.dialog.ChargeCoinDialog
import com.dalsavan.app.ui.dialog.InviteActivityDialog
import com.dalsavan.app.ui.dialog.InviteTipObserver
import com.dalsavan.app.ui.mine.BindUserPhoneActivity
import com.dalsavan.app.ui.mine.FeedbackActivity
import com.dalsavan.app.ui.mine.ShareUploadActivity
import com.dalsavan.app.ui.mine.TaskListActivity
import com.dalsavan.app.ui.mine.UserDataActivity
import com.dalsavan.app.ui.mine.WebStaticActivity
import com.dalsavan.app.ui.mine.dialog.ContactMethodDialog
import com.dalsavan.app.ui.mine.dialog.FeedbackTypeDialog
import com.dalsavan.app.ui.play.ActModelActivity
import com.dalsavan.app.ui.play.ActivityCenterActivity
import com.dalsavan.app.ui.play.RewardRankActivity
import com.dalsavan.app.ui.regist.widget.wheelview.WheelView
import com.dalsavan.app.ui.store.PaymentActivity
import com.dalsavan.app.ui.view.quickreply.QuickReplyEditDialog
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.im.entity.IMMessage
import com.hjq.shape.view.ShapeEditText
import com.evlato.event.Analytics
import com.youth.banner.adapter.BannerAdapter
import app.ui.binding.ChatGiftMessageBinding
import app.ui.binding.LayoutBindings
import app.ui.binding.QuickReplyEditBinding
import app.ui.binding.ItemPicker
import app.adapter2.CallDurationAdapter
import app.ui.adapter2.TaskDetailAdapter
import app.ui.level.CallDataAdapter

/**
 * Shared click listener; [type] selects which handler runs with [target] and [payload].
 */
class ClickHandler(
    val type: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * Secondary constructor with target first and type last; `extra` is accepted but never stored
     * or read.
     */
    constructor(target: Any?, extra: Int, payload: Any?, type: Int) : this(type, target, payload)

    /**
     * The user info becomes `target` and the adapter becomes `payload`; `extra` is dropped, as in
     * the constructor above.
     */
    constructor(info: UserInfo?, adapter: BaseAdapter<*>?, extra: Int, type: Int) : this(type, info, adapter)

    override fun onClick(view: View?) {

        // Each branch casts `target` and `payload` to fixed types, so a listener built with a type
        // code that doesn't match its arguments throws ClassCastException on click.
        when (type) {
            0 -> {
                // A null banner is still tracked, with an empty "activity" value, and then nothing
                // else happens.
                val banner = target as Banner?
                val params = HashMap<String, String>()
                params["activity"] = banner?.url ?: ""
                Analytics.trackEventWithParams("click_work_table_banner", params)
                // Payload must be a non-null Context here; a null payload fails the cast.
                val context = payload as Context
                if (banner != null && banner.is_web) {
                    WebStaticActivity.launch(context, banner.url, "")
                } else if (banner != null) {
                    // The url is matched case-insensitively; values other than the three keywords
                    // are ignored.
                    when (banner.url.lowercase()) {
                        "invited" -> {
                            EventBus.instance.post(Event(6217, 3))
                            val topActivity = ActivityLifecycleCallback.getTopActivity()
                            if (topActivity != null && topActivity is TaskListActivity) {
                                topActivity.finish()
                            }
                        }
                        "rank" -> {
                            // Requires a non-null view. The intent is built from the view's
                            // context but started from the payload context.
                            context.startActivity(Intent(view!!.context, RewardRankActivity::class.java))
                        }
                        "act" -> {
                            // The id extra is sent only when `extra` passes the digits-only check;
                            // otherwise the click does nothing.
                            if (TextUtils.isDigitsOnly(banner.extra)) {
                                val intent = Intent(context, ActModelActivity::class.java)
                                intent.putExtra("id", banner.extra.toInt())
                                context.startActivity(intent)
                            }
                        }
                    }
                }
                return
            }
            1 -> {
                val quickReplyAdapter2 = target as QuickReplyAdapter2
                val data = payload as QuickReplyItemEntity
                quickReplyAdapter2.onSelectListener?.invoke(data)
                return
            }
            2 -> {
                val holder = target as DynamicAdapter.AlbumHolder
                val adapter = payload as DynamicAdapter
                // bindingAdapterPosition is -1 when the holder is no longer bound (for example
                // mid-removal), so the click is dropped instead of indexing `albums`.
                val position = holder.bindingAdapterPosition
                if (position != -1) {
                    adapter.onItemClickListener.onItemClick(adapter.albums[position])
                }
                return
            }
            3 -> {
                val adapter = target as FollowedAdapter
                val entity = payload as LikedUser
                val listener = adapter.listener
                if (listener != null) {
                    val presenter = listener.fragment.presenter
                    if (presenter != null) {
                        // state 1 means already followed, so the request asks for the opposite
                        // state. Ids that are zero or negative after conversion never reach the
                        // server.
                        val userId: Long = entity.id.toLong()
                        val isFollowed = entity.state == 1
                        if (userId > 0) {
                            presenter.likeModel.likeOrUnlikeUser(
                                userId,
                                !isFollowed,
                                "follow_page",
                                LikeOrUnLikeUserObserver(presenter, userId)
                            )
                        }
                    }
                }
                return
            }
            4 -> {
                val task = target as NewAnchorTask
                val adapter = payload as NewbieTaskAdapter
                Analytics.trackEventWithParams("click_work_mode", hashMapOf(
                    "task_name" to task.taskName))
                adapter.onTaskClick?.invoke(task)
                return
            }
            5 -> {
                val entity = target as UserInfo
                val adapter = payload as OldHomeAdapter

                // Without a prior greeting both callbacks fire; with one, only the long-click
                // callback runs.
                if (!entity.sayHi) {
                    adapter.clickListener?.onItemAction(entity)
                    adapter.clickListener?.onItemLongClick(entity)
                } else {
                    adapter.clickListener?.onItemLongClick(entity)
                }
                return
            }
            6 -> {
                val adapter = target as ActTaskAdapter
                val task = payload as Task
                adapter.onTaskClick?.invoke(task)
                return
            }
            7 -> {
                val userInfo = target as UserInfo
                val adapter = payload as UserHomeAdapter

                // A greeting is sent before opening the chat only if none was sent yet; the chat
                // opens in both branches.
                if (!userInfo.sayHi) {
                    val listener = adapter.clickListener
                    if (listener != null) {
                        val activity = listener.activity
                        activity.presenter?.interactMessageModel?.sayHi(userInfo.id, activity)
                    }
                    adapter.clickListener?.openUserChat(userInfo)

                } else {
                    adapter.clickListener?.openUserChat(userInfo)
                }
                return
            }
            8 -> {
                val holder = target as CallActivity.IncomingHolder
                val activity = payload as CallActivity
                // Buttons are disabled before accepting so repeated taps cannot issue a second
                // accept.
                holder.setButtonsEnabled(false)
                activity.reportCallEvent("click_pick_up")
                CallManagerService.acceptInvitedCall(activity.channelId, activity.caller, false)
                // Records the accept action with its wall-clock time in the activity's log.
                activity.actionLogs.add(CallActivity.ActionLog("接听通话", System.currentTimeMillis()))
                return
            }
            9 -> {
                val holder = target as BaseChatHolder
                val message = payload as IMMessage
                holder.adapter?.chatListener?.fragment?.presenter?.onMessageClick(message)
                return
            }
            10 -> {
                val dialog = target as ChargeCoinDialog
                val product = payload as Product
                // With no products loaded the payment screen is not opened.
                if (dialog.products.isNotEmpty()) {
                    PaymentActivity.start(dialog.context, product, dialog.products)
                }
                return
            }
            11 -> {
                InviteTipObserver.onTipClicked(
                    target as InviteActivityTipData,
                    payload as InviteActivityDialog,
                    view
                )
                return
            }
            12 -> {
                val activity = target as BindUserPhoneActivity
                val countryCode = (activity.binding.sixthView as TextView).text.toString()
                val phone = (activity.binding.secondView as EditText).text.toString()
                val verifyCode = (activity.binding.fourthView as EditText).text.toString()
                // Fields are checked in this order (verify code, phone, area code), and only the
                // first missing one is reported.
                when {
                    verifyCode.isEmpty() -> {
                        ToastUtil.show("Please enter verify code")
                        return
                    }

                    phone.isEmpty() -> {
                        ToastUtil.show("Please enter phone number")
                        return
                    }

                    countryCode.isEmpty() -> {
                        ToastUtil.show("Please enter area code")
                        return
                    }

                    else -> {
                        // Payload "mine" selects the rebind flow: mode 1 first checks the current
                        // phone, any other mode binds with type 1 and the stored check token.
                        // Every other payload binds with type 2 and no token.
                        if (payload == "mine") {
                            if (activity.mode == 1) {
                                val presenter = activity.presenter
                                if (presenter != null) {
                                    presenter.userModel.currentPhoneCheck(
                                        CurrentPhoneCheckReq(countryCode, phone, verifyCode),
                                        CurrentPhoneCheckObserver(presenter)
                                    )
                                }
                            } else {
                                activity.presenter?.bindPhone(
                                    1,
                                    countryCode,
                                    phone,
                                    verifyCode,
                                    activity.checkToken
                                )
                            }
                        } else {
                            activity.presenter?.bindPhone(
                                2,
                                countryCode,
                                phone,
                                verifyCode,
                                null
                            )
                        }
                    }
                }
                return
            }
            13 -> {
                val activity = target as FeedbackActivity
                val binding = payload as ChatGiftMessageBinding
                // -1 marks "no feedback type selected" and is rejected by the first check below.
                val feedbackItemId: Int = activity.selectedFeedbackItem?.id ?: -1
                val content = (binding.fingerAnimation as ShapeEditText).text.toString().trim()
                val channelName = (binding.priceText as ShapeEditText).text.toString().trim()
                val url: String = activity.presenter?.fileKeyResult?.value ?: ""
                val uploadedFileKeys = activity.presenter?.uploadedFileKeys
                when {
                    feedbackItemId == -1 -> {
                        ToastUtil.show("please select a question type")
                        return
                    }
                    content.isEmpty() -> {
                        ToastUtil.show("content is empty")
                        return
                    }
                    // At least one attachment is required, either uploaded file keys or a file key
                    // result.
                    uploadedFileKeys.isNullOrEmpty() && url.isEmpty() -> {
                        ToastUtil.show("screenShot or video is empty")
                        return
                    }
                    // Feedback type 1 additionally requires the call channel field.
                    activity.selectedFeedbackItem?.id == 1 && channelName.isEmpty() -> {
                        ToastUtil.show("please enter the call channel")
                        return
                    }
                    else -> {
                        // The loading dialog is shown only after every validation has passed.
                        activity.showLoadingDialog()
                        val presenter = activity.presenter
                        if (presenter != null) {
                            val feedbackSubmitReq = FeedbackSubmitReq(
                                feedbackItemId, content, channelName, url, uploadedFileKeys
                            )
                            presenter.userModel.submitFeedback(
                                feedbackSubmitReq,
                                SubmitObserver(presenter)
                            )
                        }
                    }
                }
                return
            }
            14 -> {
                val binding = target as LayoutBindings
                val activity = payload as ShareUploadActivity
                val uploadUrl = (binding.quinaryView as ShapeEditText).text.toString()
                // smallUrl stays empty when there is no presenter or no small resource url.
                var smallUrl = ""
                val presenter = activity.presenter
                presenter?.smallResUrl?.let {
                    smallUrl = it
                }
                if (presenter != null) {
                    val model = presenter.activityModel
                    val observer = UploadShareDataObserver(presenter)
                    val service = model.activityService()
                    // The service can be null, so a nullable call is handed to request.
                    BaseModel.request(service?.uploadShareData(uploadUrl, smallUrl), model.scope, observer)
                }
                return
            }
            15 -> {
                val dialog = target as ContactMethodDialog
                val item = payload as ContactMethod
                dialog.selectContactMethod(true, item)
                return
            }
            16 -> {
                val dialog = target as FeedbackTypeDialog
                val binding = payload as ItemPicker
                // Guards the index below; with no items the dialog just closes without calling
                // onSelected.
                if (dialog.items.isEmpty()) {
                    dialog.dismissDialog()
                    return
                }
                // The wheel's current position indexes straight into `items`.
                val item = dialog.items[(binding.blockedGroups as WheelView).currentItem]
                dialog.onSelected?.invoke(item)
                dialog.dismissDialog()
                return
            }
            17 -> {
                val banner = target as Banner
                val adapter = payload as ActivityCenterActivity.BannerAdapter2
                val isWeb = banner.is_web
                val context = adapter.context

                // Unlike type 0, the banner must be non-null and there is no "act" keyword;
                // unknown keywords are ignored.
                if (isWeb) {
                    WebStaticActivity.launch(context, banner.url, "")
                } else {
                    val action = banner.url.lowercase()
                    when (action) {
                        "rank" -> {
                            // Requires a non-null view, as in type 0.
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
            18 -> {
                QuickReplyEditDialog.onSaveClick(target as QuickReplyEditBinding, payload as QuickReplyEditDialog, view)
                return
            }
            19 -> {
                val holder = payload as RecyclerView.ViewHolder
                BannerAdapter.b(target as BannerAdapter<*, *>, holder, view)
                return
            }
            20 -> {
                val adapter = target as CallDurationAdapter
                val item = payload as CallDurationItem
                UserDataActivity.start(adapter.context, "call_level_record", item.id)
                return
            }
            21 -> {
                val adapter = target as TaskDetailAdapter
                val listener = adapter.clickCallback
                if (listener != null) {
                    // Payload is only read when a listener exists, and then a null payload throws
                    // NullPointerException.
                    val task = (payload as Task?)!!
                    listener.invoke(task)
                }
                return
            }
            22 -> {
                val adapter = target as CallDataAdapter
                val item = payload as CallDataDetail
                // Passes title and rule as separate arguments; nothing happens without a listener.
                adapter.onRuleClick?.invoke(item.title, item.rule)
                return
            }
            else -> {
                // Every code outside 0..22 lands here, so a new handler needs its own type code or
                // its clicks are routed to the tab adapter.
                TabAdapter.onBindViewHolder(target as TabAdapter.ViewHolder, payload as TabAdapter, view)
                return
            }
        }
    }
}
