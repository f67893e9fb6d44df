/*
 * Shows a group's members and a peer's online-status icon. initBinding must run before initData
 * and initView, because both use binding. initView reads the groupName and groupId extras, stores
 * groupId on the presenter and asks IMCoreManager to fetch the members through a
 * ChatGroupConversationListener that wraps the presenter. The member list is shown through
 * showMemberList. Each onResume calls fetchPeerInfo, and showUserInfo ends the pull-to-refresh and
 * sets the status icon.
 */
package com.dalsavan.app.ui.main

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.anchor.ActionClickListener
import app.anchor.ChatGroupItemClickListener
import app.anchor.RefreshResultCallback
import app.chat.history.IMCoreManager
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.presenter.ChatGroupConversationListener
import com.dalsavan.app.presenter.ChatGroupPresenter
import com.dalsavan.app.ui.adapter.ChatGroupAdapter
import com.dalsavan.app.ui.main.msg.GroupConversationView
import com.dalsavan.im.entity.GroupConversation
import com.dalsavan.app.util.ChatUtils
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.setupRecyclerView
import com.dalsavan.social.databinding.ActivityChatGroupBinding

class ChatGroupActivity : BaseActivity<ChatGroupPresenter, GroupConversationView>(), GroupConversationView {

    lateinit var binding: ActivityChatGroupBinding

    /**
     * The adapter is created lazily on its first use in initData, with this activity as its
     * context.
     */
    private val adapter by lazy { ChatGroupAdapter(this) }

    companion object {}

    override fun addListener() {
    }

    override fun createPresenter(): BaseUIPresenter<GroupConversationView>? {
        return initPresenter(ChatGroupPresenter::class.java)
    }

    override fun initData() {
        binding.rvGroupChat.setupRecyclerView(
            LinearLayoutManager(this),
            adapter,
            true
        )
        adapter.clickListener = ChatGroupItemClickListener(this)
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        binding = ActivityChatGroupBinding.inflate(inflater)
        return binding
    }

    override fun initView() {
        // 获取传入的参数
        val groupName = intent.getStringExtra("groupName")
        val groupId = intent.getStringExtra("groupId")

        // 获取群成员列表
        if(!groupId.isNullOrEmpty()){
            (presenter as ChatGroupPresenter?)?.let {
                // The member fetch runs only for a non-empty groupId and a non-null presenter, and
                // groupId is set on the presenter before the fetch starts.
                it.groupId = groupId
                IMCoreManager.getInstance().fetchGroupMembers(groupId,
                    ChatGroupConversationListener(it)
                )
            }
        }

        // A missing extra shows the text "null", since toString on a null String returns that
        // word.
        binding.title.text = groupName.toString()

        binding.btnLeft.setOnClickListener(ActionClickListener(this, 0))
        binding.smartRefreshLayout.setOnRefreshListener(RefreshResultCallback(this, 0))

    }

    override fun showMemberList(memberList: List<GroupConversation>?) {
        // A null list leaves the adapter's current rows unchanged.
        memberList?.let { list ->
            adapter.setData(list)
        }
    }

    /**显示单聊对象信息*/
    override fun showUserInfo(userInfo: UserInfo?) {
        // 更新UI反馈
        binding.smartRefreshLayout.finishRefresh()
        userInfo?.let {
            val imgResource = ChatUtils.onlineStatusIcon(it.online)
            binding.onlineStatusImg.setImageResource(imgResource)
        }
    }

    /**获取单聊对象信息*/

    fun fetchPeerInfo() {
        // A missing peerId requests uid 0. A non-numeric value makes toLong throw
        // NumberFormatException.
        val peerId = intent.getStringExtra("peerId")
        (presenter as ChatGroupPresenter?)?.getUserInfo(peerId?.toLong() ?: 0L)
    }

    override fun onResume() {
        super.onResume()
        // Peer info is fetched again on every resume, so the status icon refreshes each time the
        // screen returns.
        fetchPeerInfo()
    }
}
