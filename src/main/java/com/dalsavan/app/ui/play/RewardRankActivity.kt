/*
 * Shows a reward ranking screen: it builds its bindings by hand from one inflated layout, requests
 * the ranking data once at start behind a loading dialog, and fills the header, progress bar, the
 * user's own rank row and a list of ranked entries from the response. A full update also caches
 * both the current and the last ranking list and restarts the countdown. Two clickable views in
 * the binding swap the adapter between those two cached lists without another request. The
 * lateinit fields binding, titleBinding and adapter must be set before initView, addListener or
 * the success callback touch them.
 */
package com.dalsavan.app.ui.play

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.SearchTransitionBinding
import app.render.FourViewBinding
import com.dalsavan.app.entity.act.RankRule
import com.dalsavan.app.entity.act.RewardRank
import com.dalsavan.app.entity.act.RewardRankDataResponse
import com.dalsavan.app.model.ActivityModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.view.rank.RewardRankProgressView
import com.dalsavan.app.ui.view.rank.RewardRankView
import com.dalsavan.app.util.CountdownUtil
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.visible
import com.dalsavan.imageloader.CircularImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import io.reactivex.disposables.Disposable
import views.ViewFinder

class RewardRankActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {
    
    /**
     * Created on first use and tied to this activity's lifecycle.
     */
    private val model by lazy { ActivityModel(lifecycle) }
    lateinit var binding: SearchTransitionBinding
    private lateinit var titleBinding: FourViewBinding

    /**
     * Both lists are cached by a full update so the tab clicks in addListener can refill the
     * adapter without a new request; they stay null until then, and a click before that just
     * empties the list.
     */
    var rankList: List<RewardRank>? = null
    var lastRankList: List<RewardRank>? = null

    lateinit var adapter: RewardRankAdapter
    private var countdownDisposable: Disposable? = null
    /**
     * Set on every successful response; until then the help icon click does nothing.
     */
    var rankRule : RankRule? = null

    /**
     * No presenter is used; data comes straight from the model.
     */
    override fun createPresenter(): BaseUIPresenter<IBaseView>? {
        return null
    }

    override fun initData() {
        showLoadingDialog()
        getRewardData(DEFAULT_QUERY,true)
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_reward_rank, null, false)
        // Every listed view must be present in the layout
        fun requireView(id: Int): View = ViewFinder.findChildViewById(id, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Results that are discarded still make inflation fail fast, with a NullPointerException
        // naming the id if the view is absent, or a ClassCastException if it has another type.
        requireView(R.id.cl_reward) as ShapeConstraintLayout
        val dateTv = requireView(R.id.date_tv) as TextView
        val dateView = requireView(R.id.date_view)
        requireView(R.id.horizontal_scrollview) as HorizontalScrollView
        val ivUserAvatar = requireView(R.id.iv_user_avatar) as CircularImageView
        requireView(R.id.ll_reward_progress) as ShapeLinearLayout
        val rankRecycler = requireView(R.id.rank_recycler) as RecyclerView
        requireView(R.id.reward_pool_ll) as LinearLayout
        val rewardRankProgress = requireView(R.id.reward_rank_progress) as RewardRankProgressView
        val rewardRankView = requireView(R.id.reward_rank_view) as RewardRankView
        requireView(R.id.top_content_img) as ImageView
        requireView(R.id.top_img) as ImageView
        val tvCountDown = requireView(R.id.tv_count_down) as TextView
        val tvCurrentReward = requireView(R.id.tv_current_reward) as TextView
        val tvLastWeek = requireView(R.id.tv_last_week) as ShapeTextView
        val tvMyName = requireView(R.id.tv_my_name) as TextView
        val tvMyRank = requireView(R.id.tv_my_rank) as TextView
        val tvMyReward = requireView(R.id.tv_my_reward) as TextView
        val tvThisWeek = requireView(R.id.tv_this_week) as ShapeTextView
        val tvTotalReward = requireView(R.id.tv_total_reward) as TextView
        // The layout root must be a RelativeLayout or this cast throws.
        val layout = view as RelativeLayout
        binding = SearchTransitionBinding(layout, dateTv, dateView, ivUserAvatar, rankRecycler,
                rewardRankProgress, rewardRankView, tvCountDown, tvCurrentReward, tvLastWeek,
                tvMyName, tvMyRank, tvMyReward, tvThisWeek, tvTotalReward)
        // The title bar views are taken from the same root; initView uses its first, second and
        // third views as back button, help icon and title.
        titleBinding= FourViewBinding.bindCommonBar(layout)
        return binding
    }

    override fun initView() {
        (titleBinding.third as TextView).text=getString(R.string.str_ranking)
        (titleBinding.second as ImageView).setImageResource(R.drawable.ic_question_black)
        (titleBinding.second as View).visible()
        adapter = RewardRankAdapter(this)
        (binding.contentView as RecyclerView).adapter = adapter
        (titleBinding.first as View).setOnClickListener {
            onBackPressed()
        }
        (titleBinding.second as View).setOnClickListener {
            // Guards the rule dialog until data has loaded, since rankRule is only filled by
            // getRewardData.
            if(rankRule!=null)
            RewardRankClickListener(this, 3).onClick(it)
        }
    }

    override fun addListener() {
        // The two click handlers mirror each other: each marks itself selected, unselects the
        // other and replaces the adapter contents with its cached list.
        binding.searchBar.setOnClickListener {
            binding.searchBar.isSelected = true
            (binding.animatorSet as View).isSelected = false
            adapter.clear()
            rankList?.let {
                adapter.addAll(it)
            }
        }
        (binding.animatorSet as View).setOnClickListener {
            binding.searchBar.isSelected = false
            (binding.animatorSet as View).isSelected = true
            adapter.clear()
            lastRankList?.let {
                adapter.addAll(it)
            }
        }
    }

    class RewardRankAdapter(context: Context) : BaseRVAdapter<RewardRank>(context) {

        override fun getLayoutId(position: Int): Int {
            return R.layout.item_reward_rank
        }

        override fun onBindItemView(viewHolder: SuperViewHolder?, position: Int) {
            val tvRank = viewHolder?.getView(R.id.tv_rank) as TextView?
            val ivAvatar = viewHolder?.getView(R.id.iv_user_avatar) as CircularImageView?
            val tvName = viewHolder?.getView(R.id.tv_name) as TextView?
            val tvReward = viewHolder?.getView(R.id.tv_reward) as TextView?
            val item = mList[position]
            // Ranks are strings: "1", "2" and "3" get a medal drawable with empty text, and any
            // other value, such as "15", is shown as text.
            when (item.rank) {
                "1" -> {
                    // Text and background are both reset in every branch because view holders are
                    // recycled, so a row reused from rank 1 for rank 7 would otherwise keep the
                    // medal.
                    tvRank?.text = ""
                    tvRank?.setBackgroundResource(R.drawable.ic_reward_rank_1)

                }
                "2" -> {
                    tvRank?.text = ""
                    tvRank?.setBackgroundResource(R.drawable.ic_reward_rank_2)

                }
                "3" -> {
                    tvRank?.text = ""
                    tvRank?.setBackgroundResource(R.drawable.ic_reward_rank_3)
                }
                else -> {
                    tvRank?.text = item.rank
                    // Clears a medal left by an earlier binding of this holder.
                    tvRank?.background=null
                }
            }
            ivAvatar?.setImageURI(item.avatar)
            tvName?.text = item.name
            tvReward?.text = item.income
        }
    }


    /**
     * query chooses which list fills the adapter on a full update: DEFAULT_QUERY shows rank_list,
     * any other value last_rank_list. When fullUpdate is false, only the header, progress, own
     * rank and reward view are refreshed, and the lists and countdown stay as they were.
     */
    fun getRewardData(query: Int, fullUpdate: Boolean) {
        model.getRewardRankData(query, object : BaseObserver<RewardRankDataResponse>() {
            override fun onReqFailure(code: Int, msg: String?) {
                // A failed request only closes the dialog; the screen keeps whatever it showed
                // before.
                dismissLoadingDialog()
            }

            override fun onReqSuccess(response: BaseResponse<RewardRankDataResponse>) {
                // A null data payload skips every update but still reaches the dismiss at the end.
                response.data?.let { data ->
                    rankRule=data.reward_data.rankRule
                    data.reward_data.apply {
                        (binding.searchLayout as TextView).text = getString(R.string.str_current_reward_value,current_reward)
                        // Example: required_int 500 with top10_income_int 800 gives the bright
                        // colour, 800 against 800 also does, and 900 against 800 gives grey.
                        val node = reward_node?.firstOrNull()
                        // The first reward node sets the colour: bright when its required_int does
                        // not exceed top10_income_int, grey otherwise or when there is no node.
                        // A null or empty reward_node counts as having no node.
                        if (node != null && !(node.required_int > top10_income_int)){
                            (binding.searchLayout as TextView).setTextColor(Color.parseColor("#FFF787"))
                        }else{
                            (binding.searchLayout as TextView).setTextColor(Color.parseColor("#999999"))
                        }
                        //奖池总额
                        (binding.editText as TextView).text = total_reward
                        // An empty node list is passed to the progress view when reward_node is
                        // null.
                        binding.titleView.text = active_date
                        //进度条
                        (binding.scrimView as RewardRankProgressView).setData(top10_income_int,top10_income,true,reward_node?: mutableListOf())
                    }

                    //我的排名信息
                    data.my_rank.apply {
                        // Same medal rule as the adapter; the background is cleared in the else
                        // branch so a reload that moves the user out of the top three drops the
                        // old medal.
                        when (rank) {
                            "1" -> {
                                (binding.searchBarView as TextView).text = ""
                                binding.searchBarView.setBackgroundResource(R.drawable.ic_reward_rank_1)
                            }
                            "2" -> {
                                (binding.searchBarView as TextView).text = ""
                                binding.searchBarView.setBackgroundResource(R.drawable.ic_reward_rank_2)
                            }
                            "3" -> {
                                (binding.searchBarView as TextView).text = ""
                                binding.searchBarView.setBackgroundResource(R.drawable.ic_reward_rank_3)
                            }
                            else -> {
                                (binding.searchBarView as TextView).text = rank
                                binding.searchBarView.background = null
                            }
                        }
                        (binding.backButton as CircularImageView).setImageURI(avatar)
                        (binding.frameView as TextView).text = name
                        (binding.toolbarView as TextView).text = income
                    }
                    (binding.motionHelper as RewardRankView).setData(data.reward_data.rank_reward?.toMutableList())

                    // Both lists are stored before filling the adapter so later tab clicks show
                    // this response's data.
                    if (fullUpdate) {
                        rankList=data.rank_list
                        lastRankList=data.last_rank_list
                        adapter.clear()
                        if (query == DEFAULT_QUERY) {
                            adapter.addAll(data.rank_list)
                        } else {
                            adapter.addAll(data.last_rank_list)
                        }

                        val startTime = data.rank_duration_time
                        // Disposing first keeps a single countdown running when the data is loaded
                        // again.
                        countdownDisposable?.dispose()
                        countdownDisposable = CountdownUtil.startCountdown(lifecycle, startTime,
                                RewardRankCountdownUpdater(this@RewardRankActivity)
                        )
                    }
                }
                // Runs for both null and non-null data so the dialog never stays open after a
                // response.
                dismissLoadingDialog()
            }
        })
    }

    companion object {
        /**
         * The query used at start, selecting the current ranking list.
         */
        const val DEFAULT_QUERY = 0
    }

}
