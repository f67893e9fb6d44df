/*
 * Shows the conversation list: a header adapter and a message adapter are joined in one
 * RecyclerView, and the header comes first. initLayout checks that the required child views exist
 * and builds the binding; addListener, initData and initView then use that binding and the two
 * adapters. initView registers on the event bus and subscribes to presenter streams for loaded
 * pages, load completion, single updates, removals and task guides. onResume and bus event 5664
 * both ask the presenter to load conversations after the adapter's last item, and the presenter's
 * isLoadMore flag decides whether results are appended or replace the list.
 */
package com.dalsavan.app.ui.main.msg

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bindings.ThreeViewBinding

import com.dalsavan.app.call.CallHelpers
import com.dalsavan.app.presenter.ConversationNoUIPresenter
import com.dalsavan.app.ui.adapter.MessageAdapter
import com.dalsavan.app.ui.dialog.TaskGuideDialog
import com.dalsavan.app.entity.act.TaskGuide
import com.dalsavan.app.ui.view.BaseTrackFragment
import com.dalsavan.app.util.FilterPresets
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.eventbus.EventBusListener
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.im.entity.Conversation
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.evlato.event.Analytics

import app.ui.adapter.ConversationHeaderAdapter
import app.listener.ClickDispatcher
import views.ViewFinder as ViewLookup

class ConversationFragment : BaseTrackFragment(), EventBusListener {

    /**
     * Stays null until initLayout succeeds; every use goes through safe calls, so earlier calls do
     * nothing.
     */
    var binding: ThreeViewBinding? = null
    /**
     * Evaluated once on first access; if context is null at that moment the cached value stays
     * null for the fragment's lifetime.
     */
    val groupHeaderAdapter by lazy {
        context?.let { ConversationHeaderAdapter(it) }
    }

    val messageAdapter by lazy {
        context?.let { MessageAdapter(it) }
    }

    override fun onEvent(event: Event) {
        when (event.eventId) {
            // Any other event code is ignored.
            5664 -> {
                (getPresenter<ConversationNoUIPresenter>())?.loadMore(messageAdapter?.getLastItem())
            }
        }
    }

    override fun addListener() {
        (binding?.refreshLayout as SmartRefreshLayout?)?.setOnLoadMoreListener {
            val presenter = presenter as ConversationNoUIPresenter?
            if (presenter != null) {
                // Asks for the page after the adapter's last item; a null adapter passes null to
                // loadMore, and without a presenter nothing loads.
                presenter.loadMore(messageAdapter?.getLastItem())
            }
        }
        messageAdapter?.host = ConversationItemClickListener(this)
        (binding?.sclGroupMessage as ShapeConstraintLayout?)?.setOnClickListener(ClickDispatcher(this, 13))
    }


    override fun createPresenter(): BaseUIPresenter<*>? {
        return initPresenter(ConversationNoUIPresenter::class.java)
    }

    override fun initData() {
        val mManager = LinearLayoutManager(context)
        (binding?.messageRecycler as RecyclerView?)?.adapter = ConcatAdapter(groupHeaderAdapter!!, messageAdapter!!)
        (binding?.messageRecycler as RecyclerView?)?.layoutManager = mManager
    }


    override fun isImmersionBar(): Boolean {
        return false
    }

    override fun lazyLoad() {

    }

    override fun initLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the returned root is attached later by the fragment
        // machinery.
        val view = inflater.inflate(R.layout.fragment_conversation, null, false)
        // Tracks the view being looked up so a missing one can be named in the error
        var id = R.id.iv_group_msg
        // Each view must be found before the next one is checked. iv_group_msg and
        // tv_group_msg_title are only checked for presence and are not passed into the binding.
        if (ViewLookup.findChildViewById(R.id.iv_group_msg, view) as ImageView? != null) {
            id = R.id.message_recycler
            val messageRecycler = ViewLookup.findChildViewById(R.id.message_recycler, view) as RecyclerView?
            if (messageRecycler != null) {
                id = R.id.refresh_layout
                val refreshLayout = ViewLookup.findChildViewById(R.id.refresh_layout, view) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    id = R.id.scl_group_message
                    val sclGroupMessage = ViewLookup.findChildViewById(R.id.scl_group_message, view) as ShapeConstraintLayout?
                    if (sclGroupMessage != null) {
                        id = R.id.tv_group_msg_title
                        if (ViewLookup.findChildViewById(R.id.tv_group_msg_title, view) as TextView? != null) {
                            // The root must be a RelativeLayout, otherwise this cast throws.
                            val root = view as RelativeLayout
                            binding = ThreeViewBinding(root, messageRecycler, refreshLayout, sclGroupMessage, 24)
                            return root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then names the first missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView(view: Bundle?) {
        // The guard keeps a second initView call from registering the fragment twice.
        if(!(EventBus.getInstance().isRegistered(this)))
            EventBus.getInstance().register(this)
        getPresenter<ConversationNoUIPresenter>()?.loadMoreLiveData?.observe(viewLifecycleOwner) { value ->
            // The live data carries untyped values; this one holds a MutableList<Conversation>.
            (value as MutableList<Conversation>?).let {
           val presenter = getPresenter<ConversationNoUIPresenter>()
            Log.d("Conversation", "createObserver: conversationList:isLoadMore: ${presenter?.loadingMore}")
            Log.d("Conversation", "createObserver: conversationList:isLoadMore->data: $it")
           // A null presenter falls through to setData, so the list is replaced rather than
           // extended.
           if (presenter!=null && presenter.loadingMore) {
                (binding?.refreshLayout as SmartRefreshLayout?)?.finishLoadMore()
                messageAdapter?.appendData(it)
            } else {
                messageAdapter?.setData(it)
            }
        }
        }
        getPresenter<ConversationNoUIPresenter>()?.extraLiveData?.observe(viewLifecycleOwner) {
            (binding?.refreshLayout as SmartRefreshLayout?)?.finishLoadMore()
        }

        getPresenter<ConversationNoUIPresenter>()?.conversationLiveData?.observe(viewLifecycleOwner) { value ->
            // The live data carries untyped values; this one holds a Conversation.
            (value as Conversation).let {
            // This peer is shown by the header row, every other one by the message list
            if(it.peer_id == FilterPresets.selectedFilterCode){
                // The conversation is sent as the payload, so the header can rebind only the
                // changed parts of its single row.
                groupHeaderAdapter?.notifyItemChanged(0,it)
                groupHeaderAdapter?.notifyItemRangeChanged(0,1,it)
            }else{
                val messageAdapter = messageAdapter
                if (messageAdapter != null) {
                    // Lookup, reorder and notify happen under the adapter's lock so the index
                    // stays valid for the changes below.
                    synchronized(messageAdapter.lock) {
                        val index = messageAdapter.indexOfChannel(it)
                        if (index != -1) {
                            val first = if (messageAdapter.items.size > 0) {
                                messageAdapter.items[0] as Conversation?
                            } else {
                                null
                            }
                            // A conversation newer than the current first item moves to the top.
                            // For example, with index 3, the first item's time_stamp 100 and the
                            // update's time_stamp 150, it is removed at 3, inserted at 0 and
                            // reported as moved from 3 to 0. Otherwise it is replaced where it
                            // stands.
                            if (first != null && it.time_stamp > first.time_stamp) {
                                Log.i("MessageAdapter", "if")
                                messageAdapter.items.removeAt(index)
                                messageAdapter.items.add(0, it)
                                messageAdapter.notifyItemMoved(index, 0)
                                messageAdapter.notifyItemChanged(0, it)
                                messageAdapter.notifyItemRangeChanged(0, index)
                            } else {
                                Log.i("MessageAdapter", "else")
                                messageAdapter.items[index] = it
                                messageAdapter.notifyItemChanged(index, it)
                            }
                        } else {
                            // An unknown conversation is always inserted at the top, whatever its
                            // time_stamp.
                            synchronized(messageAdapter.items) {
                                messageAdapter.items.add(0, it)
                                messageAdapter.notifyItemInserted(0)
                            }
                        }
                    }
                }
            }

        }
        }
        getPresenter<ConversationNoUIPresenter>()?.conversationListLiveData?.observe(viewLifecycleOwner) { value ->
            // The live data carries untyped values; this one holds a List<Conversation>.
            (value as List<Conversation>?).let {
           val messageAdapter = messageAdapter
            if(messageAdapter  != null)
                // A null or empty removal list is ignored.
                if(!it.isNullOrEmpty()){
                synchronized(messageAdapter.lock) {
                    // Only conversations that are still listed get removed
                    val removed = it.filter { filter ->
                        synchronized(messageAdapter.lock) {
                            messageAdapter.items.any {
                                (it as Conversation).channel_id == filter.channel_id
                            }
                        }
                    }.toList()
                    // Only one full refresh runs, after all matching channels are removed; if none
                    // matched, the adapter is not notified.
                    if (removed.isNotEmpty()) {
                        removed.forEach {
                            messageAdapter.removeByChannel(it)
                        }
                        messageAdapter.notifyDataSetChanged()
                    }
                }

            }
        }
        }
        // Observed with the fragment's view as lifecycle owner, and every emission shows a new
        // TaskGuideDialog.
        getPresenter<ConversationNoUIPresenter>()?.taskGuideLiveData?.observe(viewLifecycleOwner) { value ->
            // The live data carries untyped values; this one holds a TaskGuide.
            (value as TaskGuide).let {
            val dia: TaskGuideDialog = TaskGuideDialog()
            dia.show(context, it)
        }
        }
    }




    override fun onDestroy() {
        super.onDestroy()
       // Balances the registration made in initView.
       EventBus.getInstance().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Reports how long the page was shown, tagged with list_name "all".
        val map: MutableMap<String, Any> = mutableMapOf("list_name" to "all")
        map["stay_duration"] = stayDuration
        Analytics.logEvent("left_im_list_page",map)
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the fragment resumes, asking for conversations after the adapter's last
        // item.
        getPresenter<ConversationNoUIPresenter>()?.loadMore(messageAdapter?.getLastItem())
        val map: MutableMap<String, Any> = mutableMapOf("list_name" to "all")
        Analytics.logEvent("im_list_page",map)
    }

}
