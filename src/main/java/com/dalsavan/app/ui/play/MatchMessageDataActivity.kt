/*
 * Shows a screen of the user's match statistics. It binds the layout by hand, wires the click
 * handlers, styles the circular progress bar, then fetches match data and fills the views with it.
 * initBinding must finish first, because addListener, initView and requestData all read the
 * lateinit binding it assigns. requestData runs from initData. On a successful response it writes
 * the formatted numbers, sets the progress ring from intimacy over max_intimacy and restarts a
 * countdown of update_time seconds, keeping its Disposable in updateDisposable so that only one
 * countdown runs at a time.
 */
package com.dalsavan.app.ui.play

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.RankItemBinding
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.entity.strategy.MatchMessageData
import com.dalsavan.app.model.MessageHelperModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.service.UserStrategyService
import com.dalsavan.app.ui.view.CircularProgressBar
import com.dalsavan.app.util.CountdownUtils.formatCount
import com.dalsavan.app.util.CountdownUtils.formatIncome as formatCountString
import com.dalsavan.app.util.setLimitedClickListener
import com.dalsavan.app.util.startCountdown
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R
import com.hjq.shape.view.ShapeTextView
import io.reactivex.disposables.Disposable
import app.chat.handlers.ActionClickListener
import views.ViewFinder

class MatchMessageDataActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {

    /**
     * Assigned only in initBinding; reading it before that succeeds throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RankItemBinding

    /**
     * Handle of the running countdown, kept so that each new response can dispose of the previous
     * one before starting another.
     */
    private var updateDisposable: Disposable? = null

    /**
     * Built on first use in requestData and tied to this activity's lifecycle, which the request
     * call also receives.
     */
    private val matchModel by lazy { MessageHelperModel(lifecycle) }

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * view1, view3 and view2 share one listener class, told apart by the indexes 0, 1 and 2.
     * rewardButton and view8 use setLimitedClickListener with 6 and 10 as its first argument, and
     * the remaining views get ActionClickListener with distinct numeric codes.
     */
    override fun addListener() {
        binding.run {
            view1.setOnClickListener(MatchMessageClickListener(this@MatchMessageDataActivity, 0))
            view3.setOnClickListener(MatchMessageClickListener(this@MatchMessageDataActivity, 1))
            view4.setOnClickListener(ActionClickListener(24))
            view2.setOnClickListener(MatchMessageClickListener(this@MatchMessageDataActivity, 2))
            rewardButton.setLimitedClickListener(6, listener = MatchMessageDynamicListener(this@MatchMessageDataActivity))
            button2.setOnClickListener(ActionClickListener(25))
            view6.setOnClickListener(ActionClickListener(26))
            view8.setLimitedClickListener(10, listener = MatchMessageSquareListener(this@MatchMessageDataActivity))
            actionButton.setOnClickListener(ActionClickListener(27))
            view7.setOnClickListener(ActionClickListener(28))
        }
    }

    override fun createPresenter(): BaseNoUIPresenter? = null

    override fun initData() {
        requestData()
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        // With no parent passed, the root comes back unattached and its own layout parameters are
        // not applied.
        val view = inflater.inflate(R.layout.activity_match_message_data, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.btn_back
        // Each lookup either yields its view or leaves this block through return@run, so reaching
        // the throw below means id still holds the first missing view.
        run {
            val btnBack = ViewFinder.findChildViewById(id, view) as ImageButton? ?: return@run
            id = R.id.ll_intimacy_friend_num
            val llIntimacyFriendNum = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.ll_level
            val llLevel = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.ll_msg_price
            // ll_msg_price, and likewise progress_match, tv_intimacy and tv_remain, are only
            // checked for presence; their views are not passed to the binding.
            ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.ll_today_income
            val llTodayIncome = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.progress_intimacy
            val progressIntimacy = ViewFinder.findChildViewById(id, view) as CircularProgressBar? ?: return@run
            id = R.id.progress_match
            ViewFinder.findChildViewById(id, view) as LottieAnimationView? ?: return@run
            id = R.id.tv_dating
            val tvDating = ViewFinder.findChildViewById(id, view) as ShapeTextView? ?: return@run
            id = R.id.tv_income
            val tvIncome = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_intimacy
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_intimacy_friend_num
            val tvIntimacyFriendNum = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_intimacy_num
            val tvIntimacyNum = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_level
            val tvLevel = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_match_num
            val tvMatchNum = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_moment
            val tvMoment = ViewFinder.findChildViewById(id, view) as ShapeTextView? ?: return@run
            id = R.id.tv_msg_price
            val tvMsgPrice = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_nearby
            val tvNearby = ViewFinder.findChildViewById(id, view) as ShapeTextView? ?: return@run
            id = R.id.tv_remain
            ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_spin
            val tvSpin = ViewFinder.findChildViewById(id, view) as ShapeTextView? ?: return@run
            id = R.id.tv_square
            val tvSquare = ViewFinder.findChildViewById(id, view) as ShapeTextView? ?: return@run
            id = R.id.tv_update_time
            val tvUpdateTime = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_video_match
            val tvVideoMatch = ViewFinder.findChildViewById(id, view) as ShapeTextView? ?: return@run
            // The root is cast to LinearLayout, so a layout with another root type throws
            // ClassCastException here.
            binding = RankItemBinding(
                view as LinearLayout,
                btnBack, llIntimacyFriendNum, llLevel, llTodayIncome, progressIntimacy,
                tvDating, tvIncome, tvIntimacyFriendNum, tvIntimacyNum, tvLevel,
                tvMatchNum, tvMoment, tvMsgPrice, tvNearby, tvSpin,
                tvSquare, tvUpdateTime, tvVideoMatch
            )
            // Returns from initBinding itself, so the throw below is skipped.
            return binding
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        // view5 is cast to CircularProgressBar and given a bar width of 2, a translucent white
        // track colour and FFD96F as its progress colour.
        binding.run {
            (view5 as CircularProgressBar).apply {
                barWidth = 2
                barColor = Color.parseColor("#66FFFFFF")
                progressColor = Color.parseColor("#FFD96F")
            }
        }
    }

    fun requestData() {
        val observer = object : BaseObserver<MatchMessageData?>() {
            override fun onReqSuccess(response: BaseResponse<MatchMessageData?>) {
                // A response with null data leaves every view unchanged.
                response.data?.let {
                    binding.run {
                        // titleText shows today_income through formatIncome, imported here as
                        // formatCountString, and nameText is LV followed by the level, so level 3
                        // gives LV3.
                        titleText.text = formatCountString(it.today_income)
                        rankText.text = it.match_user_num.toString()
                        valueText.text = formatCount(it.intimacy).toString()
                        subtitleText.text = it.intimacy_friend_num
                        nameText.text = "LV${it.level}"
                        // msg_price fills the format argument of msg_price_value. Next, progress
                        // is intimacy over max_intimacy as a percentage truncated to Int, so 30 of
                        // 120 gives 25. A max_intimacy of 0 makes the quotient NaN or infinite,
                        // which toInt turns into 0 or Int.MAX_VALUE.
                        scoreText.text = getString(R.string.msg_price_value, it.msg_price)
                        (view5 as CircularProgressBar).progress = (it.intimacy.toFloat().div(it.max_intimacy).times(100)).toInt()
                        // Disposing of the previous countdown first stops repeated successful
                        // requests from leaving several countdowns running against the same
                        // listener.
                        updateDisposable?.dispose()
                        updateDisposable = startCountdown(lifecycle = lifecycle, seconds = it.update_time, listener = MatchMessageCountdownListener(this@MatchMessageDataActivity))
                    }
                }
            }

            override fun onReqFailure(code: Int, message: String?) {
            }
        }
        // userStrategyService may be null, in which case null is passed as the request source, and
        // the call is bound to matchModel's lifecycle.
        val service: UserStrategyService? = matchModel.userStrategyService
        BaseModel.request(service?.getMatchData(), matchModel.lifecycle, observer)
    }
}
