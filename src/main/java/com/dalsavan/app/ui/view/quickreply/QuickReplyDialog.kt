/*
 * Shows the user's quick-reply phrases in a bottom dialog, grouped into tabs. initData requests
 * the groups; if that fails or returns no titles the dialog closes, otherwise getCommonNavigator
 * builds the tab bar and changeTab(0) loads the first group's phrases into quickReplyAdapter.
 * Swipe-menu clicks go through doClickEvents to deleteAction or moveAction, and adapter callbacks
 * handle picking a phrase (posted on EventBus, then the dialog closes), editing and deleting.
 * groups and postion are shared state: they must be filled by the group request and changeTab
 * before addItem, the refresh button or a reload after deleting can use them. getRootView must
 * fill dialogBinding before initView wires the views.
 */
package com.dalsavan.app.ui.view.quickreply

import app.ui.adapter.QuickReplyAdapter2
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import binding.DialogQuickReplyBinding
import com.dalsavan.app.entity.QuickReplyEntity
import com.dalsavan.app.entity.QuickReplyGroup
import com.dalsavan.app.entity.QuickReplyGroupResponse
import com.dalsavan.app.entity.QuickReplyItemEntity
import com.dalsavan.app.entity.SortData
import com.dalsavan.app.entity.SortPostEntity
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.view.PlaceholderView
import com.dalsavan.app.ui.view.ScaleTitleView
import com.dalsavan.app.util.QuickReplyManager
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.BaseApp
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.UIUtils
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.common.setupRecyclerView
import com.dalsavan.social.R
import com.evlato.event.Analytics
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import views.ViewFinder

//快速回复弹窗
class QuickReplyDialog : BaseBottomDialog() {
    /**
     * Read from the "user_id" argument and used only as the analytics customer_id; when it is
     * null, toString() sends the text "null".
     */
    private var userId: String? = ""
    /**
     * A value of "call" makes a picked phrase post event 6215; any other value, including null,
     * posts 6212.
     */
    private var source: String? = ""
    /**
     * Set only when getRootView finds every required view; every use is a ?. call, so anything
     * that runs before that does nothing.
     */
    private var dialogBinding: DialogQuickReplyBinding? = null
    /**
     * Index of the selected tab in groups, written only by changeTab.
     */
    internal var postion: Int = 0
    /**
     * Tab index i shows groups[i].title, because the titles are mapped from this list in the same
     * order; stays null until the group request succeeds.
     */
    private var groups: List<QuickReplyGroup>? = null
    /**
     * Created on first access with requireContext(), so that first access must happen while the
     * dialog is attached.
     */
    internal val quickReplyAdapter by lazy { QuickReplyAdapter2(requireContext()) }
    private val model by lazy { MessageModel(this.lifecycle) }
    /**
     * A missing bundle or a missing key leaves the field null.
     */
    override fun parseBundle(bundle: Bundle?) {
        userId = bundle?.getString("user_id")
        source = bundle?.getString("source")
    }

    /**
     * Worked example: 2000 px screen height at density 2.5 gives 1400 / 2.5 + 0.5 = 560.5, which
     * truncates to 560.
     */
    override fun setDialogHeightRate(): Float {
        val context = BaseApp.appContext
        // 70% of the screen height, converted from px to dp
        return ((context.resources.displayMetrics.heightPixels * 0.7f).toInt() /
                BaseApp.appContext.resources.displayMetrics.density + 0.5f).toInt().toFloat()
    }

    /**
     * The flag is passed straight to the service: changeTab sends 2 and the refresh button sends
     * 1. Both success and failure update the placeholder. On failure the adapter keeps whatever
     * rows it already had.
     */
    private fun getQuickReplyList(id: Int, flag: Int) {
        val service = model.messageService
        BaseModel.request(service?.getQuickReplyListByGroupId(id, flag), model.lifecycleOwner, object : BaseObserver<QuickReplyEntity>() {
            override fun onReqSuccess(response: BaseResponse<QuickReplyEntity>) {
                Log.e("获取快速回复列表---", "$id-----$flag")
                // A response with null data passes null to setData.
                quickReplyAdapter.setData(response.data?.list)
                hasShowNoContentView()
            }

            override fun onReqFailure(code: Int, msg: String?) {
                hasShowNoContentView()
            }
        })
    }

    private fun getQuickReplyGroup() {
        val service = model.messageService
        BaseModel.request(service?.getQuickReplyGroup(1), model.lifecycleOwner, object : BaseObserver<QuickReplyGroupResponse>() {
            override fun onReqSuccess(response: BaseResponse<QuickReplyGroupResponse>) {
                // If the dialog is no longer attached the whole response is ignored and groups is
                // not stored.
                this@QuickReplyDialog.context?.let { context ->
                    groups = response.data?.list
                    val titles = groups?.map { group -> group.title }?.toTypedArray()
                    // titles is null when the response has no list, so both an absent list and an
                    // empty one close the dialog.
                    if (titles.isNullOrEmpty()) {
                        dismissDialog()
                    } else {
                        getCommonNavigator(context, titles)
                        // Runs after the navigator is attached, so onPageSelected(0) in changeTab
                        // reaches the new tab bar.
                        changeTab(0)
                    }
                }
            }

            override fun onReqFailure(code: Int, msg: String?) {
                dismissDialog()
            }
        })

    }

    private fun showLoading() {
        (ActivityLifecycleCallback.getTopActivity() as? BaseActivity<*, *>)?.showLoadingDialog()
    }

    private fun hideLoading() {
        (ActivityLifecycleCallback.getTopActivity() as? BaseActivity<*, *>)?.hideLoadingDialog()
    }

    /**
     * Builds one ScaleTitleView per title plus a fixed 10 dp by 3 dp line indicator, and installs
     * them on the magic indicator. Tab state is driven only through changeTab; there is no pager.
     */
    private fun getCommonNavigator(context : Context,mDataList: Array<String>) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTitleView(context)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.color_FD5269)
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.color_6)
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.setSelectTypeface(Typeface.DEFAULT_BOLD)
                simplePagerTitleView.setNormalTypeface(Typeface.DEFAULT)
                simplePagerTitleView.text = mDataList[index]
                // Tapping the tab that is already selected still reloads its list and logs the
                // analytics event again.
                simplePagerTitleView.setOnClickListener { changeTab(index) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtils.dp2px(context, 3).toFloat()
                indicator.roundRadius = UIUtils.dp2px(context, 2).toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.color_FD5269))
                indicator.lineWidth = UIUtils.dp2px(context, 10).toFloat()
                indicator.yOffset = UIUtils.dp2px(context, 2).toFloat()
                return indicator
            }
        }
        dialogBinding?.magicIndicator?.navigator = commonNavigator
    }

    /**
     * position is the index of the swipe-menu button and clickedIndex is the adapter row. Button 0
     * deletes only items with is_my set; on other rows it does nothing.
     */
    private fun doClickEvents(position: Int, clickedIndex: Int) {
        when (position) {
            0 -> {
                val item: QuickReplyItemEntity =
                    quickReplyAdapter.items[clickedIndex] as QuickReplyItemEntity
                if (item.is_my) {
                    deleteAction(clickedIndex)
                }
            }
            1 -> {

            }
            2 -> moveAction(clickedIndex)
        }
    }

    /**
     * The row is read by index when the confirm button is pressed, not when the menu opened. After
     * the server confirms the delete, event 6201 is posted and the row is removed. If that leaves
     * the list empty, changeTab(postion) reloads the current group.
     */
    private fun deleteAction(clickedIndex: Int) {
        val activity = requireActivity()
        QuickReplyDeleteDialog().apply {
            confirmAction = {
                val item = quickReplyAdapter.items[clickedIndex] as QuickReplyItemEntity
                val id = item.id
                QuickReplyManager.deleteQuickReply(id) {
                    ToastUtil.showTextRes(R.string.str_deleted_successfully)
                    EventBus.getInstance().post(Event(6201))
                    quickReplyAdapter.remove(clickedIndex)
                    if(quickReplyAdapter.items.size ==0) {
                        changeTab(postion)
                    }
                }
            }
        }.showDialog(activity, null)
    }

    /**
     * Moves a row up one place by swapping its sort value with the row above. Example: rows 2 and
     * 3 with sort values 5 and 8 are sent as row 3 → 5 and row 2 → 8. The local list is reordered
     * at once, without waiting for the server reply; the reply only posts event 6209.
     */
    private fun moveAction(clickedIndex: Int) {
        fun update(entity: SortPostEntity) {
            QuickReplyManager.sortQuickReply(entity) {
                EventBus.getInstance().post(Event(6209))
            }
        }

        if (clickedIndex <= 0) {
            ToastUtil.showText("Reached the top")
        } else {
            val currentIndex = clickedIndex
            val upIndex = clickedIndex - 1
            // This is the adapter's whole item list cast to a mutable list, so the edits below
            // change the adapter's data directly.
            val currentItem = quickReplyAdapter.items as MutableList<QuickReplyItemEntity>

            val currentSortEntity = quickReplyAdapter.items[currentIndex] as QuickReplyItemEntity
            val upIndexSortEntity = quickReplyAdapter.items[upIndex] as QuickReplyItemEntity

            update(
                SortPostEntity.createEntity(
                    SortData.create(currentSortEntity.id, upIndexSortEntity.sort),
                    SortData.create(upIndexSortEntity.id, currentSortEntity.sort)
                )
            )
            // Removing index n and inserting at n-1 swaps the two neighbouring rows.
            val temp = currentItem.removeAt(currentIndex)
            currentItem.add(upIndex, temp)
            quickReplyAdapter.apply {
                // The rows are refreshed in place rather than announced as moved, so there is no
                // move animation.
                notifyItemChanged(clickedIndex)
                notifyItemChanged(upIndex)
                notifyItemRangeChanged(upIndex, 2)
            }
        }
    }

    /**
     * When the placeholder is shown, its "Add" button (set in initView) leads to addItem.
     */
    internal fun hasShowNoContentView() {
        if (quickReplyAdapter.items.size > 0) {
            dialogBinding?.placeholder?.let { setGone(it) }
        } else {
            dialogBinding?.placeholder?.let { setVisible(it) }
        }
    }

    /**
     * The item is put in the bundle before the can_edit check, but a non-editable item returns
     * before the bundle is used.
     */
    private fun editAction(clickedIndex: Int) {
        val bundle = Bundle()
        val item = quickReplyAdapter.items[clickedIndex] as QuickReplyItemEntity
        bundle.putSerializable("quick_reply_item", item)
        // An editable item is passed with its group_id and is_create false; any other item only
        // gets the toast, and the list stays open.
        if (item.can_edit) {
            bundle.putInt("group_id", item.group_id)
            bundle.putBoolean("is_create", false)
        } else {
            ToastUtil.showText("The system default quick reply cannot be edited")
            return
        }
        // The edit dialog is shown on the activity first, then this dialog is dismissed.
        QuickReplyEditDialog().showDialog(requireActivity(), bundle)
        dismissDialog()
    }

    /**
     * Hands ViewModel factories no default extras such as arguments.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * With null groups only the indicator moves. With groups loaded, an index beyond its size
     * makes get throw. Each selection that finds a group, including the first tab opened by the
     * group request, sends a "click_topic_send" event.
     */
    internal fun changeTab(position: Int) {
        postion = position
        dialogBinding?.magicIndicator?.onPageSelected(position)
        val item = groups?.get(position)
        item?.let {

            getQuickReplyList(it.id, 2)
            val params = HashMap<String, String>()
            params["customer_id"] = userId.toString()
            params["topic_type"] = it.title
            params["topic_id"] = it.id.toString()
            Analytics.trackEventWithParams("click_topic_send", params)
        }
    }

    private fun addItem() {
        // Falls back to group id 0 only when groups is null; an out-of-range postion still throws.
        val id = groups?.get(postion)?.id ?: 0
        requireContext().let {
            val bundle = Bundle()
            bundle.putInt("group_id", id)
            // Uses the same keys as editAction, with is_create true and no item.
            bundle.putBoolean("is_create", true)
            QuickReplyEditDialog().showDialog(it, bundle)
            dismissDialog()
        }
    }

    /**
     * Inflates the layout and builds the binding by hand. The views are checked in this order:
     * ivAddReply, magic_indicator, placeholder, refresh_btn, rvQuickReply. If, say, placeholder is
     * missing, missingId still holds R.id.placeholder when the exception is thrown, so its
     * resource name appears in the message.
     */
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_quick_reply, container, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.ivAddReply
        val ivAddReply = ViewFinder.findChildViewById(R.id.ivAddReply, view) as ImageView?
        if (ivAddReply != null) {
            missingId = R.id.magic_indicator
            val magicIndicator = ViewFinder.findChildViewById(R.id.magic_indicator, view) as MagicIndicator?
            if (magicIndicator != null) {
                missingId = R.id.placeholder
                val placeholder = ViewFinder.findChildViewById(R.id.placeholder, view) as PlaceholderView?
                if (placeholder != null) {
                    missingId = R.id.refresh_btn
                    val refreshBtn = ViewFinder.findChildViewById(R.id.refresh_btn, view) as LinearLayout?
                    if (refreshBtn != null) {
                        missingId = R.id.rvQuickReply
                        val rvQuickReply = ViewFinder.findChildViewById(R.id.rvQuickReply, view) as SwipeRecyclerView?
                        if (rvQuickReply != null) {
                            // The layout's root must be a ConstraintLayout, or this cast throws.
                            val root = view as ConstraintLayout
                            dialogBinding = DialogQuickReplyBinding(
                                root,
                                ivAddReply,
                                magicIndicator,
                                placeholder,
                                refreshBtn,
                                rvQuickReply
                            )
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initData() {
        // Only the groups are requested here; the first list load follows from changeTab(0) in the
        // group callback.
        getQuickReplyGroup()
    }

    override fun initView(view: View) {
        dialogBinding?.placeholder?.setBtnContent("Add")
        dialogBinding?.placeholder?.setBtnListener(object :
            PlaceholderView.PlaceHolderButtonListener {
            override fun onBtnListener(status: PlaceholderView.PlaceStatus, v: View) {
                addItem()
            }

        })
        dialogBinding?.ivAddReply?.setOnClickListener {
            addItem()
        }
        dialogBinding?.rvQuickReply?.apply {
            // The menu is closed before the action runs, so a confirm dialog or a row swap is not
            // drawn under an open menu.
            this.setOnItemMenuClickListener { bridge, position ->
                bridge.closeMenu()
                doClickEvents(bridge.position, position)
            }
            setupRecyclerView(
                this,
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false),
                quickReplyAdapter,
                true
            )
        }
        // it is the adapter row. The picked item goes out as the event value, and the dialog
        // closes right away.
        quickReplyAdapter.onSelectCallback = {
            EventBus.getInstance().post(
                Event(3, null).apply {
                    eventId = if (source == "call") 6215 else 6212
                    eventValue = quickReplyAdapter.items[it]
                }
            )
            dismissDialog()
        }
        dialogBinding?.refreshBtn?.setOnClickListener {
            val item = groups?.get(postion)
            item?.let {
                // Clearing first empties the list while the request is pending. If the request
                // fails, the placeholder shows over the empty list.
                quickReplyAdapter.setData(null)
                getQuickReplyList(it.id, 1)
            }
        }

        quickReplyAdapter.onEditCallback = {
            editAction(it)
        }

        // Unlike the swipe-menu delete, this path does not check is_my before opening the delete
        // confirmation.
        quickReplyAdapter.onEnterCallback = { it ->
           deleteAction(it)
        }

    }

    @SuppressLint()
    private fun createItem(type: Int): SwipeMenuItem {
        var icon = 0
        var color = 0
        when (type) {
            1 -> {
                icon = R.drawable.ic_delete
                color = R.color.color_ff3871
            }
            2 -> {
                icon = R.drawable.ic_edit
                color = R.color.color_FDA343

            }
            3 -> {
                icon = R.drawable.ic_qr_top
                color = com.dalsavan.common.R.color.white
            }
            else -> {}
        }

        return SwipeMenuItem(
            context
        )
            .setHeight(context?.let { UIUtils.dp2px(it, 46) } ?: 92)
            .setWidth(context?.let { UIUtils.dp2px(it, 40) } ?: 80)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), color))
            .setImage(icon)
    }



}
