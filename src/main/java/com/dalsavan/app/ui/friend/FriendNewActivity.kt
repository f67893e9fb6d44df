/*
 * Shows a paged list of new-friend entries under a title bar with two image buttons handled by
 * FriendActivityClickListener. initBinding inflates the layout and binds the list and title views.
 * initView then attaches FriendNewAdapter and the NewFriendPresenter to the list. The presenter
 * loads pages through getNewFriendsList and passes the results to the pager. clearFriendList asks
 * the server to clear the entries, and ClearFriendListObserver refreshes the list when that
 * succeeds.
 */
package com.dalsavan.app.ui.friend

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.render.FourViewBinding
import app.ui.binding.PagerRecyclerBinding
import com.dalsavan.app.entity.NewFriendsBean
import com.dalsavan.app.entity.NewFriendsBeanResponse
import com.dalsavan.app.model.RelationModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.adapter.FriendNewAdapter
import com.dalsavan.app.ui.view.PagerRecyclerView
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.framework.PagerPresenter
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R

class FriendNewActivity : BaseActivity<FriendNewActivity.NewFriendPresenter, IBaseView>() {
    lateinit var viewBinding: PagerRecyclerBinding
    lateinit var titleBinding: FourViewBinding
    val adapter: Lazy<FriendNewAdapter> = lazy { FriendNewAdapter(this) }

    /**
     * The first image gets index 1 and the second index 0; initView gives the second one the
     * delete icon.
     */
    override fun addListener() {
        (titleBinding.first as ImageView).setOnClickListener(FriendActivityClickListener(this, 1))
        (titleBinding.second as ImageView).setOnClickListener(FriendActivityClickListener(this, 0))
    }

    /**
     * The base class builds the presenter through initPresenter, and initView later reads it back
     * as this.presenter.
     */
    override fun createPresenter(): NewFriendPresenter? = initPresenter(NewFriendPresenter::class.java)

    override fun initData() {
    }

    /**
     * Only the list view is checked here. FourViewBinding.bindTitleNum binds the title views from the
     * same root.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view: View = inflater.inflate(R.layout.activity_friend_new, null, false)
        // If the layout lacks recyclerView, this throws NullPointerException naming that resource.
        val recyclerView = ViewBindings.findChildViewById<PagerRecyclerView<NewFriendsBean>>(view, R.id.recyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.getResources().getResourceName(R.id.recyclerView)
                )
            )
        // The cast requires the inflated root to be a LinearLayout.
        val layout = view as LinearLayout
        viewBinding = PagerRecyclerBinding(layout, recyclerView, 1)
        titleBinding = FourViewBinding.bindTitleNum(layout)
        return viewBinding
    }

    override fun initView() {
        val title = getString(R.string.friend_new)
        (titleBinding.third as TextView).text = title
        (titleBinding.second as ImageView).setImageResource(R.drawable.ic_delete_conversation)
        viewBinding.recyclerView.adapter = adapter.value
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The cast is nullable because createPresenter may return null.
        viewBinding.recyclerView.presenter = this.presenter as PagerPresenter<*, *>?
    }


    /**
     * This class is the presenter of [FriendNewActivity]
     */
    class NewFriendPresenter : PagerPresenter<NewFriendsBean,IBaseView>() {

        val model: Lazy<RelationModel> = lazy { RelationModel(lifecycle) }

        override fun releaseResources() {
        }

        override fun initData() {
        }

        public override fun loadMore() {
            // page goes up before the request, so the first loadMore after refresh asks for page
            // 2.
            page++
            isLoading = true
            getNewFriend(page)
        }

        public override fun refresh() {
            // Resets page to 1 before the request, so a later loadMore continues from page 2.
            page = 1
            isLoading = false
            getNewFriend(1)
        }

        /**
         * A null list is passed to onDataLoaded as null rather than as an empty list.
         */
        fun getNewFriend(pageNo: Int) {
            val observer = object : BaseObserver<NewFriendsBeanResponse>() {
                override fun onReqSuccess(response: BaseResponse<NewFriendsBeanResponse>) {
                    onDataLoaded(response.data?.list)
                }

                override fun onReqFailure(code: Int, message: String?) {
                    onLoadFailed()
                }
            }
            // Sends pageNo and btn_speak (20); a refresh therefore requests getNewFriendsList(1,
            // 20).
            val newFriendsList =
                model.value.relationService?.getNewFriendsList(pageNo, btn_speak)
            // This request is bound to model.value.lifecycle, while clearFriendList passes
            // model.value.lifecycleOwner.
            BaseModel.doRequestWithObserver(newFriendsList, model.value.lifecycle, observer)
        }

        /**
         * Clears the new friend entries on the server; ClearFriendListObserver reloads the list.
         */
        fun clearFriendList() {
            val clearFriendsList = model.value.relationService?.clearFriendsList()
            BaseModel.doRequestWithObserver(clearFriendsList, model.value.lifecycleOwner, ClearFriendListObserver(this))
        }

        companion object {
            private const val btn_speak = 20
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
