/*
 * Shows a list of users in a paging recycler and reacts to say-hi results from the message model.
 * The title bar's first two views open actions through a shared click listener. initBinding must
 * run first: it inflates the layout and fills the two nullable bindings that initView, initData
 * and addListener read through safe calls. initView sets the title and filter icon and registers
 * for bus events, and onDestroy undoes the registration. onResume and onPause report entry to and
 * exit from the page. reportClick logs item clicks with a type derived from a page index.
 */
package com.dalsavan.app.ui.friend

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import binding.ActivityLikeBinding
import app.render.FourViewBinding
import views.ViewFinder
import com.dalsavan.app.entity.SayHiResult
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.presenter.InteractNoUIPresenter
import com.dalsavan.app.ui.adapter.UserHomeAdapter
import com.dalsavan.app.ui.view.PagerRecyclerView
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.UIUtils
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.eventbus.EventBusListener
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.framework.PagerPresenter
import com.dalsavan.social.R
import com.evlato.event.Analytics
import java.util.HashMap

class LikeActivity : BaseActivity<InteractNoUIPresenter, IBaseView>(), EventBusListener,
    MessageModel.SayHiListener {

    /**
     * Null until initBinding runs, and initData and onSayHiSuccess reach it through safe calls, so
     * before that they change nothing.
     */
    var listBinding: ActivityLikeBinding? = null
    private var titleBinding: FourViewBinding? = null


    override fun addListener() {
        titleBinding?.let {
            // Index 0 is for the first view and index 1 for the second view, so the shared
            // listener class can tell which title-bar view was tapped.
            (it.first as View?)?.setOnClickListener(LikeActivityClickListener(this, 0))
        }
        titleBinding?.let {
            (it.second as View?)?.setOnClickListener(LikeActivityClickListener(this, 1))
        }
    }

    override fun createPresenter(): BaseUIPresenter<IBaseView>? {
        return initPresenter(InteractNoUIPresenter::class.java)
    }

    override fun initData() {
        val lazyAdapter = UserHomeAdapter(this)
        val manager = LinearLayoutManager(this)
        val top = UIUtils.dpToPx(this, 12)
        // Adds 12 dp, converted to pixels, above and below the list content, with no side padding.
        listBinding?.pagerRecycler?.addRecyclerPadding(0, top, 0, top)
        listBinding?.pagerRecycler?.adapter = lazyAdapter
        listBinding?.pagerRecycler?.setLayoutManager(manager)
        // Row clicks from the adapter go to this listener, which is given the activity.
        lazyAdapter.clickListener = LikeUserChatClickListener(this)
        // The presenter is cast for the pager: a null presenter passes through as null, while a
        // presenter of another type throws ClassCastException.
        listBinding?.pagerRecycler?.setPresenter(presenter as PagerPresenter<Any?, *>?)
        // Load more is switched off, so the recycler is not set up to ask for further pages.
        listBinding?.pagerRecycler?.enableLoadMore(false)
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val bindRoot = inflater.inflate(R.layout.activity_like,null,false)
        val id = R.id.pager_recycler
        // A missing pager recycler fails at once, with the resource name of the id in the message.
        val pagerRecycler = ViewFinder.findChildViewById<PagerRecyclerView<*>>(id, bindRoot)
            ?: throw NullPointerException("Missing required view with ID: ${bindRoot.resources.getResourceName(id)}")
        listBinding = ActivityLikeBinding(bindRoot as LinearLayout,pagerRecycler)
        titleBinding = FourViewBinding.bindCommonBar(bindRoot)
        // Assigned two lines above, so the non-null assertion cannot fail here.
        return listBinding!!
    }

    override fun initView() {
        // The third title view must be a TextView and the second an ImageView, or these casts
        // throw.
        titleBinding?.third?.let {
            (it as TextView).text = getString(R.string.str_activities)
        }
        titleBinding?.let {
            (it.second as ImageView).setImageResource(R.drawable.ic_user_filter)
        }
        (titleBinding?.second as View?)?.visibility = View.VISIBLE
        // Registered here and unregistered in onDestroy, so the bus holds no reference to the
        // activity once it is destroyed.
        EventBus.instance.register(this)
    }

    override fun onEvent(event: Event) {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.instance.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        val map = HashMap<String,Any>()
        // stayDuration comes from the base activity and is sent with the exit event; onResume logs
        // the matching entry event.
        map["stay_duration"] = stayDuration
        Analytics.trackEventWithParams("left_Interactive_msg_page",map)
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackEvent("Interactive_msg_page")
    }

    /**
     * Shows a toast with the total when the result is marked first and a fixed toast when it is
     * marked last, and both can show for one result. It then marks the matching user as greeted.
     */
    override fun onSayHiSuccess(friendId: Long, data: SayHiResult) {
        data.let {
            if (it.first) {
                val data = getString(R.string.first_say_hi_tip,it.total)
                ToastUtil.showToast(data)
            }
            if (it.last){
                ToastUtil.showToastRes(R.string.last_say_hi_tip)
            }

            val list = listBinding?.pagerRecycler?.adapter
            if (list is UserHomeAdapter) {
                // Every item is cast to UserInfo, so any other item type before the match throws
                // ClassCastException.
                list.items.forEachIndexed { index, any ->
                    any as UserInfo
                    if (any.id == friendId) {
                        any.sayHi = true
                        // The user object is passed as the change payload, so the adapter can
                        // rebind just that row.
                        list.notifyItemChanged(index,any)
                        // forEachIndexed is inline, so this returns from onSayHiSuccess itself and
                        // stops at the first user with that id.
                        return
                    }
                }
            }
        }
    }

    override fun onSayHiFailure(code: String?) {
        // The failure code itself becomes the toast text.
        ToastUtil.showToast(code)
    }

    companion object {
        @JvmStatic
        fun reportClick(activity: LikeActivity, pageIndex: Int,friendId: String) {
            // Page indexes 1 to 4 map to fixed type names, so pageIndex 2 is logged as like_me.
            // Any other index, including 0, logs the literal text null.
            val type = when(pageIndex) {
                1 -> "i_like"
                2 -> "like_me"
                3 -> "view_me"
                4 -> "recommend"
                else -> "null"
            }
            val map = HashMap<String,Any>()
            map["customer_id"] = friendId
            map["source_page"] = "Interactive_msg_page"
            map["type"] = type
            Analytics.trackEventWithParams("click_msg",map)
        }
    }

}
