/*
 * Base RecyclerView adapter that keeps its rows in one untyped list and binds each row through
 * subclass hooks. Every full bind attaches a row click that calls onItemClick, and asks the
 * PagerPresenter for the next page when binding nears the end of the list. Full binds go through
 * bindItem, while payload binds go only to onPartialBind. The list is changed through setData,
 * appendData, addItem and remove; each locks on the list and sends the matching notify call.
 */
package com.dalsavan.common.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.entity.VideoBean
import com.dalsavan.app.ui.adapter.FriendListAdapter
import com.dalsavan.common.framework.PagerPresenter
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * 基础适配器, 使用ViewBinding
 */
abstract class BaseAdapter<T, VB : ViewBinding>(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be set for paging; while it is null checkLoadMore never calls loadMore.
     */
    var pagerPresenter: PagerPresenter<*, *>? = null

    abstract class BaseHolder<VB : ViewBinding>(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun getBinding(): VB
    }

    /**
     * Holds T values and, through addItem, VideoBean values; setData may replace it with a copy
     * of the caller's list.
     */
    var items = mutableListOf<Any>()

    /**
     * 绑定数据到控件
     */
    abstract fun bindItemData(item: Any?, position: Int, holder: BaseHolder<*>)

    /**
     * 创建ViewHolder实例
     */
    abstract fun createHolder(parent: ViewGroup): BaseHolder<*>

    /**
     * 是否启用加载更多功能, 子类可重写此方法进行控制
     */
    open fun isLoadMoreEnabled(): Boolean = this !is FriendListAdapter

    /**
     * 获取Item数量
     */
    override fun getItemCount() = items.size

    /**
     * item点击响应, 需要时override此方法
     */
    open fun onItemClick(view: View, position: Int, item: Any?) {

    }

    /**
     * 预加载距离，表示当剩余n个item进入当前显示区域就开始加载数据
     */
    val prefetchDistance = 5

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createHolder(parent)

    /**
     * 部分刷新
     */
    open fun onPartialBind(position: Int, holder: BaseHolder<*>, payloads: List<Any>) {

    }

    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Non-empty payloads skip the full bind, so the click listener and the load-more check are
        // not refreshed for that row.
        if (payloads.isEmpty()) {
            bindItem(holder as BaseHolder<*>, position)
        } else {
            onPartialBind(position, holder as BaseHolder<*>, payloads)
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BaseHolder<*>, position)
    }


    fun bindItem(holder: BaseHolder<*>, position: Int) {
        // A stale position or a failing bindItemData is printed and reported to Crashlytics
        // instead of crashing the list; the click listener set below keeps the position from this
        // bind, so a row that shifts without a rebind reports its old position.
        try {
            val item = items[position]
            // 绑定基础数据
            bindItemData(item, position, holder)

            // 设置基础点击事件
            holder.itemView.setOnClickListener { view ->
                onItemClick(view, position, item)
            }

            // 处理加载更多逻辑
            if (isLoadMoreEnabled()) {
                checkLoadMore(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * 检查是否需要加载更多
     */
    private fun checkLoadMore(position: Int) {
        val totalItems = itemCount
        if (totalItems > 0) {
            val presenter = pagerPresenter
            // Loads only when the count is a whole multiple of the page size, no load is running
            // and the bound row is within prefetchDistance of the end: with pageSize 20 and 40
            // items, binding position 35 gives 40 - 35 = 5 and calls loadMore, while 43 items, a
            // short last page, never does.
            if (totalItems % (presenter?.pageSize ?: 20) == 0 && presenter != null &&
                !presenter.isLoading && totalItems - position <= prefetchDistance
            ) {
                presenter.loadMore()
            }
        }
    }

    /**
     * 追加数据到列表
     * @param list 要追加的数据列表
     */
    fun appendData(list: List<T>?) {
        if (list.isNullOrEmpty()) return
        synchronized(items) {
            val oldSize = items.size

            items.addAll(list as Collection<Any>)

            // 通知数据变更
            notifyItemRangeInserted(oldSize, list.size)
        }
    }

    fun setData(data: List<T>?) {
        synchronized(items) {
            if (data != null && !data.isEmpty()) {
                // Copies the caller's list, so a read-only one (listOf, or toList of one item)
                // can still be changed through appendData, addItem, remove or a later setData.
                items = data.toMutableList() as MutableList<Any>
            } else {
                items.clear()
            }
            notifyDataSetChanged()
        }

    }

    fun addAll(list: List<T>?) = appendData(list)

    fun remove(position: Int) {
        synchronized(items) {
            if (position in 0..<getItemCount()) {
                val oldSize = items.size
                items.removeAt(position)
                // Rows after the removed one are rebound so their click listeners pick up their
                // new positions.
                notifyItemRemoved(position)
                if (position != items.size) {
                    notifyItemRangeChanged(position, items.size - position)
                }
            }
        }
    }

    fun addItem(bean: VideoBean) {
        synchronized(items) {
            val position = items.size
            items.add(bean)
            notifyItemInserted(position)
        }
    }
}
