/*
 * Loads one activity's ranking page by id and paints it entirely from server data: banner images,
 * colors, tab buttons, an optional reward progress card, the viewer's own rank row and a ranking
 * list. initBinding inflates the layout and fills binding and titleBinding. initView reads actId
 * from the intent and attaches the adapter. initData needs all three, so it has to run after both.
 * It requests the page and fills views on success. It then stores both rank lists and starts a
 * countdown whose finish blanks the own-rank row. Every server color goes through
 * Color.parseColor, which throws on a malformed string.
 */
package com.dalsavan.app.ui.play

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.render.FourViewBinding
import app.ui.binding.RankItemBinding
import com.dalsavan.app.entity.act.ActModelResponse
import com.dalsavan.app.entity.act.ActRank
import com.dalsavan.app.model.ActivityModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.view.rank.RewardRankProgressView
import com.dalsavan.app.util.BCountDownTimer
import com.dalsavan.app.util.startCountDown
import com.dalsavan.common.UIUtils
import com.dalsavan.common.base.BaseRVAdapter
import com.dalsavan.common.base.SuperViewHolder
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.imageloader.CircularImageView
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import io.reactivex.disposables.Disposable

class ActModelActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {
    companion object {

        /**
         * Intent extra key holding the activity id that initView reads.
         */
        private const val ID = "id"

    }

    /**
     * Binds ActRank entries into item_act_rank rows, coloring and labelling each row from the
     * entry's own fields.
     */
    class RankAdapter(ctx: Context) : BaseRVAdapter<ActRank>(ctx) {
        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val item = mList[position]
            // The holder is nullable. With a null holder every lookup is null and the safe calls
            // skip all updates for that row.
            val tvRank = holder?.getView(R.id.tv_rank) as TextView?
            val ivUserAvatar = holder?.getView(R.id.iv_user_avatar) as CircularImageView?
            val tvName = holder?.getView(R.id.tv_name) as TextView?
            val tvReward = holder?.getView(R.id.tv_reward) as TextView?
            val ivIncome = holder?.getView(R.id.iv_income) as RoundedImageView?
            tvRank?.setTextColor(Color.parseColor(item.text_color))
            tvName?.setTextColor(Color.parseColor(item.text_color))
            // Rank and name share text_color while the reward uses income_color. A malformed color
            // string throws here and aborts binding the row.
            tvReward?.setTextColor(Color.parseColor(item.income_color))
            ivIncome?.setImageURI(item.award_img_url)
            // Ranks "1" to "3" show a medal drawable with empty text. Any other value, e.g. "12",
            // shows as text with the background cleared, so a recycled row that held a medal loses
            // it.
            when (item.rank) {
                "1" -> {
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
                    tvRank?.background = null
                }
            }
            ivUserAvatar?.setImageURI(item.avatar)
            tvName?.text = item.name
            tvReward?.text = item.income
        }

        override fun getLayoutId(viewType: Int): Int = R.layout.item_act_rank

    }

    /**
     * The screen has no presenter; all loading goes through ActivityModel directly.
     */
    override fun createPresenter(): BaseUIPresenter<IBaseView>? {
        return null
    }

    /**
     * Created on first use in initData and given the activity lifecycle.
     */
    val modelLazy = lazy { ActivityModel(lifecycle) }
    /**
     * Stays -1 when the intent carries no id, and is then passed to getActModel unchanged.
     */
    var actId = -1
    lateinit var binding: RankItemBinding
    lateinit var titleBinding: FourViewBinding
    lateinit var adapter: RankAdapter
    /**
     * Assigned only after a successful response, so reading either list earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var thisRankList: MutableList<ActRank>
    lateinit var lastRankList: MutableList<ActRank>
    /**
     * Handle of the running countdown, kept so a later response can dispose it before starting
     * another.
     */
    var countdownDisposable: Disposable? = null

    override fun addListener() {
    }

    /**
     * Shows a loading dialog that each callback dismisses, then requests the page for actId.
     */
    override fun initData() {
        showLoadingDialog()
        modelLazy.value.getActModel(actId, object : BaseObserver<ActModelResponse>() {
            override fun onReqSuccess(response: BaseResponse<ActModelResponse>) {
                // With null data the whole block is skipped and only the dialog is dismissed.
                response.data?.apply {
                    titleBinding.let {
                        (it.third as TextView).text = this.title
                    }
                    (binding.view4 as RoundedImageView).setImageURI(this.top_img)
                    (binding.view2 as RoundedImageView).setImageURI(this.active_date_img)

                    // The page background color is applied to view1.
                    val color = Color.parseColor(this.background_color)
                    binding.view1.setBackgroundColor(color)
                    (binding.text1 as ShapeConstraintLayout).shapeDrawableBuilder.run {
                        this.setSolidColor(Color.parseColor(this@apply.rank_bg_color))
                        this.clearSolidGradientColors()
                        this.setStrokeColor(Color.parseColor(this@apply.rank_bg_border_color))
                        this.clearStrokeGradientColors()
                        this.setStrokeSize(UIUtils.dpToPx(this@ActModelActivity, 3))
                        this.intoBackground()
                    }
                    binding.rewardButton.text = this.rank_left_title
                    binding.actionButton.text = this.rank_right_title
                    binding.rewardButton.setTextColor(Color.parseColor(this.rank_title_color))
                    binding.actionButton.setTextColor(Color.parseColor(this.rank_title_color))
                    // The left button takes the selected background with left-side rounding; the
                    // right takes the normal background with right-side rounding.
                    applyTitleBackground(this.rank_title_bg_select, binding.rewardButton, true)
                    applyTitleBackground(this.rank_title_bg_normal, binding.actionButton, false)

                    // The middle image is shown only when a URL is present; otherwise its
                    // visibility stays as the layout defines it.
                    if (!this.middle_img.isNullOrEmpty()) {
                        binding.view3.setVisible()
                        (binding.view3 as RoundedImageView).setImageURI(this.middle_img)
                    }
                    // With no active_date text, titleText is hidden rather than left blank.
                    if (!this.active_date.isNullOrEmpty()) {
                        binding.titleText.text = this.active_date
                    } else {
                        binding.titleText.setGone()
                    }
                    // Each click on the bar's second view builds a MultiActivityClickListener for
                    // this response with argument 0 and forwards the click to it.
                    titleBinding.let {
                        (it.second as View).setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                MultiActivityClickListener(this@apply, 0).onClick(v)
                            }
                        })
                    }
                    // Each tab builds a fresh ActModelTabClickListener per click, passing the
                    // activity, this response and its tab index: 0 for the left button, 1 for the
                    // right.
                    binding.rewardButton.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            ActModelTabClickListener(this@ActModelActivity, this@apply, 0).onClick(v)
                        }
                    })
                    binding.actionButton.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            ActModelTabClickListener(this@ActModelActivity, this@apply, 1).onClick(v)
                        }
                    })

                    // Without act_progress the progress card keeps its layout defaults and is not
                    // populated.
                    val actProgress = this.act_progress
                    if (actProgress != null) {
                        binding.button2.setVisible()
                        (binding.button2 as ShapeLinearLayout).shapeDrawableBuilder.run {
                            this.setSolidColor(Color.parseColor(actProgress.award_bg_color))
                            this.clearSolidGradientColors()
                            this.setStrokeColor(Color.parseColor(actProgress.award_bg_border_color))
                            this.clearStrokeGradientColors()
                            this.setStrokeSize(UIUtils.dpToPx(this@ActModelActivity, 3))
                            this.setRadius((UIUtils.dpToPx(this@ActModelActivity, 12)).toFloat())
                            this.intoBackground()
                        }
                        // Formats current_reward into the str_current_reward_value string.
                        val rewordValue =
                            this@ActModelActivity.getString(R.string.str_current_reward_value, actProgress.current_reward)
                        binding.valueText.text = rewordValue
                        // Highlight the reward once the first node's requirement is reached
                        val firstNode = actProgress.reward_node?.getOrNull(0)
                        // Grey unless a first node exists and its requirement is met. With
                        // required_int 100, topN_income_int 80 gives grey and 120 gives yellow. An
                        // empty or null node list is always grey.
                        if (firstNode == null || firstNode.required_int > actProgress.topN_income_int) {
                            binding.valueText.setTextColor(Color.parseColor("#999999"))
                        } else {
                            binding.valueText.setTextColor(Color.parseColor("#FFF787"))
                        }
                        (binding.view7 as RewardRankProgressView).setData(
                            actProgress.topN_income_int.toFloat(),
                            actProgress.topN_income,
                            false,
                            actProgress.reward_node ?: ArrayList()
                        )

                    }

                    // Captured here because inside the nested apply below, this@apply refers to
                    // my_rank, not the response.
                    val myRankBgColor = this.my_rank_bg_color
                    // Same medal rule as the adapter, applied to the viewer's own row. In this
                    // block this@apply means my_rank, so color, avatar, name and income come from
                    // my_rank.
                    this.my_rank.apply {
                        when (this.rank) {
                            "1" -> {
                                binding.rankText.text = ""
                                binding.rankText.setBackgroundResource(R.drawable.ic_reward_rank_1)
                            }
                            "2" -> {
                                binding.rankText.text = ""
                                binding.rankText.setBackgroundResource(R.drawable.ic_reward_rank_2)

                            }
                            "3" -> {
                                binding.rankText.text = ""
                                binding.rankText.setBackgroundResource(R.drawable.ic_reward_rank_3)
                            }
                            else -> {
                                binding.rankText.text = this.rank
                                binding.rankText.background = null
                            }
                        }
                        binding.rankText.setTextColor(Color.parseColor(this@apply.text_color))
                        (binding.view5 as CircularImageView).setImageURI(this@apply.avatar)
                        binding.nameText.text = this@apply.name
                        binding.nameText.setTextColor(Color.parseColor(this@apply.text_color))
                        binding.scoreText.text = this@apply.income
                        binding.scoreText.setTextColor(Color.parseColor(this@apply.income_color))
                        binding.view8.setBackgroundColor(Color.parseColor(myRankBgColor))
                    }
                    // The visible list is filled from this_rank_list. toMutableList gives the
                    // activity its own copies of both lists in the fields.
                    adapter.addAll(this.this_rank_list)
                    this@ActModelActivity.thisRankList = this.this_rank_list.toMutableList()
                    this@ActModelActivity.lastRankList = this.last_rank_list.toMutableList()
                    val rankDurationTime = this.rank_duration_time
                    // Disposes any previous countdown so a repeated load does not leave two timers
                    // running.
                    countdownDisposable?.dispose()
                    // Counts down rank_duration_time bound to the activity lifecycle. Ticks are
                    // ignored; only the finish matters.
                    countdownDisposable = startCountDown(lifecycle, rankDurationTime,
                        object : BCountDownTimer.onCountdownListener {
                            override fun onTick(s: String?) {
                            }

                            // When the ranking period ends, shows the rank-end subtitle and blanks
                            // the own-rank row, replacing any medal with ic_rank_not.
                            override fun onFinish() {
                                binding.subtitleText.setVisible()
                                binding.subtitleText.text = this@ActModelActivity.getString(R.string.str_rank_end)
                                binding.rankText.text = ""
                                binding.nameText.text = ""
                                binding.scoreText.text = ""
                                binding.rankText.setBackgroundResource(R.drawable.ic_rank_not)
                            }

                        }
                    )
                }
                // Runs whether or not data was present.
                dismissLoadingDialog()
            }

            // Failure only closes the dialog; views keep their layout defaults.
            override fun onReqFailure(errcode: Int, msg: String?) {
                dismissLoadingDialog()
            }
        })
    }

    /**
     * Inflates without a parent, looks up every child the binding needs, and assembles
     * RankItemBinding and the title bar binding from the same root.
     */
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_act_model, null, false)

        // Every child view of the layout is required; a missing one fails like generated binding code
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val dateTv = findRequiredView<TextView>(R.id.date_tv)
        // Looked up only to confirm it exists; the result is not kept.
        findRequiredView<HorizontalScrollView>(R.id.horizontal_scrollview)
        val ivDate = findRequiredView<RoundedImageView>(R.id.iv_date)
        val ivMiddle = findRequiredView<RoundedImageView>(R.id.iv_middle)
        val ivUserAvatar = findRequiredView<CircularImageView>(R.id.iv_user_avatar)
        // Presence check only, like the scroll view above.
        findRequiredView<ShapeLinearLayout>(R.id.ll_reward_progress)
        val rankRecycler = findRequiredView<RecyclerView>(R.id.rank_recycler)
        val rewardRankProgress = findRequiredView<RewardRankProgressView>(R.id.reward_rank_progress)
        // The layout root must be a RelativeLayout or this cast throws ClassCastException.
        val rootLayout = view as RelativeLayout
        val sclMyRank = findRequiredView<ShapeConstraintLayout>(R.id.scl_my_rank)
        val sclRank = findRequiredView<ShapeConstraintLayout>(R.id.scl_rank)
        val sllProgress = findRequiredView<ShapeLinearLayout>(R.id.sll_progress)
        val topImg = findRequiredView<RoundedImageView>(R.id.top_img)
        val tvCountDown = findRequiredView<TextView>(R.id.tv_count_down)
        val tvCurrentReward = findRequiredView<TextView>(R.id.tv_current_reward)
        val tvLastWeek = findRequiredView<ShapeTextView>(R.id.tv_last_week)
        val tvMyName = findRequiredView<TextView>(R.id.tv_my_name)
        val tvMyRank = findRequiredView<TextView>(R.id.tv_my_rank)
        val tvMyReward = findRequiredView<TextView>(R.id.tv_my_reward)
        val tvThisWeek = findRequiredView<ShapeTextView>(R.id.tv_this_week)

        // Arguments are positional, so their order must match RankItemBinding's constructor
        // exactly. The root is passed twice, as the binding root and again in a second slot.
        binding = RankItemBinding(
            rootLayout,
            dateTv,
            ivDate,
            ivMiddle,
            ivUserAvatar,
            rankRecycler,
            rewardRankProgress,
            rootLayout,
            sclMyRank,
            sclRank,
            sllProgress,
            topImg,
            tvCountDown,
            tvCurrentReward,
            tvLastWeek,
            tvMyName,
            tvMyRank,
            tvMyReward,
            tvThisWeek
        )

        // Built from the same root. initView and initData both read its views.
        titleBinding = FourViewBinding.bindCommonBar(rootLayout)
        return binding
    }

    override fun initView() {
        // A missing extra leaves actId at -1.
        actId = intent.getIntExtra(ID, -1)
        (titleBinding.second as ImageView).setImageResource(R.drawable.ic_question_black)
        (titleBinding.second as View).setVisible()
        // One adapter instance lives for the activity and is filled later by initData.
        adapter = RankAdapter(this)
        (binding.view6 as RecyclerView).adapter = adapter
        (titleBinding.first as View).setOnClickListener {
            finish()
        }

        // Moves initial focus to view4 and keeps it focusable in touch mode.
        binding.view4.requestFocus()
        binding.view4.isFocusable = true
        binding.view4.isFocusableInTouchMode = true
    }

    /**
     * Gives a tab button a solid background from a hex string and rounds one side by 16 dp. isTrue
     * rounds the top-left and bottom-left corners, as for rewardButton. False rounds the
     * right-hand corners, as for actionButton, so the two buttons meet at square inner edges.
     */
    fun applyTitleBackground(
        bgColorHex: String,
        textView: ShapeTextView,
        isTrue: Boolean
    ) {
        if (isTrue) {
            textView.shapeDrawableBuilder.run {
                this.setSolidColor(Color.parseColor(bgColorHex))
                this.clearSolidGradientColors()
                this.setTopLeftRadius((UIUtils.dpToPx(this@ActModelActivity, 16)).toFloat())
                this.setBottomLeftRadius((UIUtils.dpToPx(this@ActModelActivity, 16)).toFloat())
                this.intoBackground()
            }
        } else {
            textView.shapeDrawableBuilder.run {
                this.setSolidColor(Color.parseColor(bgColorHex))
                this.clearSolidGradientColors()
                this.setTopRightRadius((UIUtils.dpToPx(this@ActModelActivity, 16)).toFloat())
                this.setBottomRightRadius((UIUtils.dpToPx(this@ActModelActivity, 16)).toFloat())
                this.intoBackground()
            }
        }
    }
}
