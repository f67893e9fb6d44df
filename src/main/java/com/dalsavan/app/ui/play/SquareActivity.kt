/*
 * Shows a list of tags above a paged list of square entries, and the entries are filtered by the
 * chosen tag. inflateBinding finds both recycler views and binds the title bar. initData attaches
 * the adapters, hands the presenter to the paged recycler, requests the tag list and observes
 * tagLiveData. When the tags arrive, SquareTagListCallback publishes them, takes the first tag as
 * tagId and calls refresh. Picking a tag in the adapter sets tagId and refreshes again. Every page
 * request in SquarePresenter is skipped while tagId is null.
 */
package com.dalsavan.app.ui.play

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.entity.act.SquareInfo
import com.dalsavan.app.entity.act.SquareInfoResponse
import com.dalsavan.app.entity.act.SquareTag
import com.dalsavan.app.entity.act.SquareTagResponse
import com.dalsavan.app.model.ActivityModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.service.ActivityService
import com.dalsavan.app.ui.view.PagerRecyclerView
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.framework.PagerPresenter
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R
import layouts.TwoViewBinding
import titlebar.TitleBinding
import views.ViewFinder as Views

class SquareActivity : BaseActivity<SquareActivity.SquarePresenter, IBaseView>() {

    companion object {
        const val DEFAULT_TAG_ID = 0
    }

    /**
     * Assigned only in inflateBinding, and initData casts its two views to the recycler types
     * found there.
     */
    lateinit var binding: TwoViewBinding
    lateinit var titleBinding: TitleBinding
    lateinit var tagAdapter: SquareTagAdapter

    /**
     * tagAdapter is lateinit and first assigned in initData, so this must run after initData or
     * the property access throws.
     */
    override fun addListener() {
        tagAdapter.onTagSelected = SquareTagSelectCallback()
    }

    override fun createPresenter(): BaseUIPresenter<IBaseView>? = initPresenter(SquarePresenter::class.java)

    override fun initData() {
        val adapter = SquareTagAdapter(this)
        tagAdapter = adapter
        (binding.secondView as RecyclerView).adapter = adapter
        val squareAdapter = SquareInfoAdapter(this)
        val squareRecycler = binding.firstView as PagerRecyclerView<SquareInfo>
        squareRecycler.adapter = squareAdapter
        squareRecycler.setLayoutManager(LinearLayoutManager(this))
        // The paged recycler gets the same presenter whose tagId decides whether any page is
        // fetched.
        squareRecycler.setPresenter(presenter as SquarePresenter?)
        (presenter as SquarePresenter?)?.run {
            val service: ActivityService? = model.service
            // The tag list is requested once here, and its callback starts the first page load.
            BaseModel.subscribe(service?.getSquareTagList(), model.lifecycle, SquareTagListCallback(this))
        }
        // LiveData hands an observer the latest value when it becomes active, so tags that arrive
        // before the activity starts are still shown.
        (presenter as SquarePresenter?)?.tagLiveData?.observe(this, TagListObserver())
    }

    /**
     * id always holds the view being looked up, so the exception names the first missing one: if
     * square_recycler is found but tag_recycler is not, the message names tag_recycler.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_square, null, false)
        var id = R.id.square_recycler
        val squareRecycler = Views.findChildViewById(R.id.square_recycler, view) as PagerRecyclerView<*>?
        if (squareRecycler != null) {
            id = R.id.tag_recycler
            val tagRecycler = Views.findChildViewById(R.id.tag_recycler, view) as RecyclerView?
            if (tagRecycler != null) {
                // The cast requires the root of activity_square to be a LinearLayout, or it throws
                // ClassCastException.
                val root = view as LinearLayout
                // The last argument tells the shared binding class which layout it holds.
                binding = TwoViewBinding(root, squareRecycler, tagRecycler, 11)
                // The title views are bound from the same root, so they must live inside this
                // layout.
                titleBinding = TitleBinding.bind(root)
                return binding
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        titleBinding.title.text = getString(R.string.str_square)
        titleBinding.back.setOnClickListener(MultiActivityClickListener(this, 5))
    }

    class SquarePresenter : PagerPresenter<SquareInfo, IBaseView>() {

        /**
         * Stays null until a tag list with at least one entry arrives or a tag is picked; while it
         * is null, loadNextPage and refresh do nothing.
         */
        var tagId: Int? = null
        val tagLiveData by lazy { MutableLiveData<List<SquareTag>>() }
        val model by lazy { ActivityModel(lifecycle) }
        override fun onStart(owner: LifecycleOwner) {}
        override fun onStop(owner: LifecycleOwner) {}
        override fun initData() {}
        override fun releaseResources() {}
        /**
         * page is incremented before the request, so after a refresh (page 1) the next call asks
         * for page 2.
         */
        override fun loadMore() {
            tagId?.let {
                val nextPage = ++page
                isLoading = true
                val service: ActivityService? = model.service
                BaseModel.subscribe(service?.getSquareInfoList(nextPage, it), model.lifecycle, SquareCallback())
            }
        }

        override fun refresh() {
            tagId?.let {
                // Resetting to 1 makes the next loadNextPage request page 2 for the new tag.
                page = 1
                isLoading = false
                val service: ActivityService? = model.service
                BaseModel.subscribe(service?.getSquareInfoList(1, it), model.lifecycle, SquareCallback())
            }
        }

        private inner class SquareCallback : BaseObserver<SquareInfoResponse?>() {
            override fun onReqSuccess(response: BaseResponse<SquareInfoResponse?>) {
                // A missing data object or list reaches onPageLoaded as null.
                onDataLoaded(response.data?.list ?: emptyList())
            }

            override fun onReqFailure(code: Int, message: String?) {
                onLoadFailed()
            }
        }
    }

    private inner class SquareTagSelectCallback : (SquareTag) -> Unit {
        override fun invoke(tag: SquareTag) {
            // Switching tags restarts paging from page 1 for the new tag value.
            (presenter as SquarePresenter?)?.tagId = tag.tag
            (presenter as SquarePresenter?)?.refresh()
        }
    }

    private class SquareTagListCallback(private val presenter: SquarePresenter) : BaseObserver<SquareTagResponse?>() {
        override fun onReqSuccess(response: BaseResponse<SquareTagResponse?>) {
            val list = response.data?.list
            presenter.tagLiveData.value = list
            // An empty or null list leaves tagId null, so the refresh on the next line sends no
            // request.
            presenter.tagId = list?.firstOrNull()?.tag
            presenter.refresh()
        }

        /**
         * A failed tag request leaves tagId null, so no page loads; the list shows its error state
         * instead of staying blank.
         */
        override fun onReqFailure(code: Int, message: String?) {
            presenter.onLoadFailed()
        }
    }

    private inner class TagListObserver : Observer<List<SquareTag>?> {
        override fun onChanged(list: List<SquareTag>?) {
            // The whole tag list is replaced on each change, not merged, so a later emission drops
            // earlier tags.
            tagAdapter.tags.clear()
            list?.let { tagAdapter.tags.addAll(it) }
            tagAdapter.notifyDataSetChanged()
        }
    }

}
