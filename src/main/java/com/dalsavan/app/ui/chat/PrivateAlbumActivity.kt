/*
 * Shows an anchor's private photos or videos in a three-column grid with a refresh layout and a
 * bottom button. initBinding inflates the layout and builds both bindings. initView reads the
 * source extra, then sets the title and listeners. initData asks the presenter for media, and
 * showAlbum hands the loaded list to the adapter.
 */
package com.dalsavan.app.ui.chat

import android.widget.TextView
import android.view.View
import app.adapter.AnchorPrivateMediaAdapter
import com.dalsavan.app.entity.AnchorPrivateMedia
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ItemPicker
import com.dalsavan.app.presenter.PrivateAlbumPresenter
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.setupRecyclerView
import com.dalsavan.social.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.chat.handlers.PrivateAlbumClickListener
import app.chat.handlers.RefreshListener
import app.render.FourViewBinding
import views.ViewFinder

class PrivateAlbumActivity : BaseActivity<PrivateAlbumPresenter, IPrivateAlbumView>(), IPrivateAlbumView {

    lateinit var binding: ItemPicker
    private lateinit var titleBinding: FourViewBinding
    val adapter by lazy { AnchorPrivateMediaAdapter(this) }
    /**
     * Set in initView and read in initData, so initView must run first or reading this lateinit
     * throws.
     */
    private lateinit var source: String

    override fun createPresenter(): PrivateAlbumPresenter {
        return initPresenter(PrivateAlbumPresenter::class.java) as PrivateAlbumPresenter
    }

    companion object {
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_private_album, null, false)
        // id tracks the view looked up last, so the exception names the first one missing. For
        // example, if btn_next exists but recycler_view does not, recycler_view is reported.
        var id = R.id.btn_next
        val button = ViewFinder.findChildView(R.id.btn_next, view) as AnimationButton?
        if (button != null) {
            id = R.id.recycler_view
            val recyclerView = ViewFinder.findChildView(R.id.recycler_view, view) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.refresh_layout
                val refreshLayout = ViewFinder.findChildView(R.id.refresh_layout, view) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    // The cast requires the layout's root to be a LinearLayout.
                    val root = view as LinearLayout
                    binding = ItemPicker(root, button, recyclerView, refreshLayout, 5)
                    // titleBinding is only assigned when all three views are found, because any
                    // missing view throws first.
                    titleBinding = FourViewBinding.bindCommonBar(root)
                    return binding
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        source = intent.getStringExtra("source") ?: ""
        // Any source other than "video", including a missing extra that becomes "", gives the
        // photo title and later loads photos.
        val title = if (source == "video") "Default private video" else "Default private photo"
        (titleBinding.third as TextView).text = title

        (titleBinding.first as View).setOnClickListener(PrivateAlbumClickListener(this, 0))
        (binding.random as SmartRefreshLayout).setOnRefreshLoadMoreListener(RefreshListener())
        (binding.subsetCache as RecyclerView).setupRecyclerView(GridLayoutManager(this, 3), adapter, true)
    }

    override fun addListener() {
    }

    override fun initData() {
        // A missing anchor id defaults to 0L, which is still passed to the presenter.
        val anchorId = intent.getLongExtra("shadow_anchor_id", 0L)
        if (source == "video") mPresenter?.getAnchorPrivateVideo(anchorId)
        else mPresenter?.getAnchorPrivatePhoto(anchorId)
        (binding.blockedGroups as AnimationButton).setOnClickListener(PrivateAlbumClickListener(this, 1))
        adapter.selectionListener = enableAlbumButton()
    }

    override fun showAlbum(list: List<AnchorPrivateMedia>?) {
        // A null list is passed on as null. Otherwise the adapter gets a new mutable copy.
        adapter.setData(list?.toMutableList())
    }

}
