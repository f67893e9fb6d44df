/*
 * Shows the intimacy between the signed-in user and a peer: both avatars and names, a temperature
 * with a matching frame of a Lottie animation, a day count, and a list of dated intimacy entries.
 * initBinding builds the binding by hand and sets binding and headerBinding. initView then
 * reads the peer id and attaches the adapter, and initData asks the presenter for data, which
 * comes back through the IIntimacyView methods. The adapter formats each entry's timestamp and
 * gives rows alternating backgrounds.
 */
package com.dalsavan.app.ui.chat

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.dalsavan.app.call.CallHelpers
import com.dalsavan.app.entity.IntimacyDetail
import com.dalsavan.app.presenter.IntimacyPresnter
import com.dalsavan.common.base.BaseAdapter
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.imageloader.CircularImageView
import com.dalsavan.social.R
import databinding.IntimacyDetailBinding
import databinding.IntimacyDetailItemBinding
import app.chat.handlers.IntimacyDetailClickListener
import app.repository.UserSession
import app.databinding.title.TaggedHolder
import views.ViewFinder
import java.text.SimpleDateFormat
import java.util.Date

// The title bar's TaggedHolder keeps its left and right buttons in its first two view slots.
private val TaggedHolder.first get() = originContext as ImageView
private val TaggedHolder.second get() = urlMatcher as ImageView

class IntimacyDetailActivity : BaseActivity<IntimacyPresnter, IIntimacyView>(), IIntimacyView {
    /**
     * Set in createViewBinding; every access uses safe calls, so updates made before it is set are
     * silently skipped.
     */
    var binding: IntimacyDetailBinding? = null
    /**
     * Title bar holder; its first view gets click kind 0 and its second view kind 1 in
     * addListener.
     */
    var headerBinding: TaggedHolder? = null
    var adapter: IntimacyDetailAdapter? = null
    /**
     * Stays empty until initView reads the peer_id extra; a missing extra also leaves it empty,
     * and the empty value is still sent to the presenter.
     */
    var peerId: String = ""

    /**
     * The peer side comes from the arguments, while the self side comes from the user session.
     */
    override fun showUserInfo(name: String?, avatar: String?) {
        binding?.userAvatarImg?.setImageURI(avatar)
        binding?.userNameTv?.text = name

        // A non-empty avatar_verify config value takes precedence over the session avatar URL for
        // the self avatar.
        val verifyAvatar = UserSession.instance().config().getString("avatar_verify", "")
        if (!verifyAvatar.isNullOrEmpty()) {
            binding?.selfAvatarImg?.setImageURI(UserSession.instance().config().getString("avatar_verify", ""))
        } else {
            binding?.selfAvatarImg?.setImageURI(UserSession.instance().avatarUrl())
        }
        binding?.selfNameTv?.text = UserSession.instance().nickname()
    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent; the root is later cast to LinearLayout, so any other root
        // type throws ClassCastException.
        val view = inflater.inflate(R.layout.activity_intimacy_detail, null, false)
        // Each required view is looked up in order; the first missing one is reported
        ViewFinder.find<ImageView>(R.id.heart_curve_view, view)
            ?: throw missingViewError(view, R.id.heart_curve_view)
        val intimacyDetailRecycler = ViewFinder.find<RecyclerView>(R.id.intimacy_detail_recycler, view)
            ?: throw missingViewError(view, R.id.intimacy_detail_recycler)
        val intimacyTimeTv = ViewFinder.find<TextView>(R.id.intimacy_time_tv, view)
            ?: throw missingViewError(view, R.id.intimacy_time_tv)
        val intimateValueTv = ViewFinder.find<TextView>(R.id.intimate_value_tv, view)
            ?: throw missingViewError(view, R.id.intimate_value_tv)
        val intimateValueView = ViewFinder.find<LottieAnimationView>(R.id.intimate_value_view, view)
            ?: throw missingViewError(view, R.id.intimate_value_view)
        val selfAvatarImg = ViewFinder.find<CircularImageView>(R.id.self_avatar_img, view)
            ?: throw missingViewError(view, R.id.self_avatar_img)
        val selfNameTv = ViewFinder.find<TextView>(R.id.self_name_tv, view)
            ?: throw missingViewError(view, R.id.self_name_tv)
        // Checked only for presence; like heart_curve_view, it is not stored in the binding.
        ViewFinder.find<LinearLayoutCompat>(R.id.title_layout, view)
            ?: throw missingViewError(view, R.id.title_layout)
        val userAvatarImg = ViewFinder.find<CircularImageView>(R.id.user_avatar_img, view)
            ?: throw missingViewError(view, R.id.user_avatar_img)
        val userNameTv = ViewFinder.find<TextView>(R.id.user_name_tv, view)
            ?: throw missingViewError(view, R.id.user_name_tv)
        val rootLayout = view as LinearLayout
        val intimacyDetailBinding = IntimacyDetailBinding(
            rootLayout,
            intimacyDetailRecycler,
            intimacyTimeTv,
            intimateValueTv,
            intimateValueView,
            selfAvatarImg,
            selfNameTv,
            userAvatarImg,
            userNameTv
        )
        binding = intimacyDetailBinding
        // The title bar is bound from the same root; initView and addListener use
        // headerBinding, so this must run before them.
        headerBinding = TaggedHolder.bindTitleBar(rootLayout)
        return intimacyDetailBinding
    }

    override fun initView() {
        peerId = intent.getStringExtra("peer_id") ?: ""
        // Makes the title bar's second view visible with a calendar icon.
        headerBinding?.second?.visibility = View.VISIBLE
        headerBinding?.second?.setImageResource(R.drawable.ic_calendar_red)
        adapter = IntimacyDetailAdapter(this)
        binding?.intimacyDetailRecycler?.layoutManager = LinearLayoutManager(this)
        binding?.intimacyDetailRecycler?.adapter = adapter
    }

    override fun addListener() {
        val titleBar = headerBinding
        titleBar?.first?.setOnClickListener(IntimacyDetailClickListener(this, 0))
        titleBar?.second?.setOnClickListener(IntimacyDetailClickListener(this, 1))
    }

    override fun createPresenter(): BaseUIPresenter<IIntimacyView>? = initPresenter(IntimacyPresnter::class.java)

    /**
     * Uses peerId, which is still empty unless initView has already run.
     */
    override fun initData() {
        (presenter as IntimacyPresnter?)?.getIntimateRewardList(peerId, "")
    }

    override fun showIntimacyValue(temperature: Int, day: String) {
        binding?.intimateValueTv?.let {
            it.text = "${temperature}°C"
        }

        // Each temperature band maps to a fraction of the animation: 0–50 gives 0.25, 51–300 gives
        // 0.5, 301–1800 gives 0.75, and anything higher or negative gives 1. For example, 120
        // gives 0.5, and with a maxFrame of 200 the animation is set to frame 100.
        val progress: Float
        when (temperature) {
            in 0..50 -> progress = 0.25f
            in 51..300 -> progress = 0.5f
            in 301..1800 -> progress = 0.75f
            else -> progress = 1f
        }
        binding?.intimateValueView?.let {
            // The product is truncated toward zero when it is converted to an Int frame.
            it.setFrame((it.maxFrame * progress).toInt())
        }
        // day is inserted as the format argument of the intimacy_days_value string.
        binding?.intimacyTimeTv?.let { it.text = getString(R.string.intimacy_days_value, day) }
    }

    override fun showIntimacyDetails(list: List<IntimacyDetail?>?) {
        adapter?.setData(list)
    }

    /**
     * Adapter for intimacy entries: holders wrap item_intimacy_detail views, and bindItemData
     * fills one row at a time.
     */
    class IntimacyDetailAdapter(context: Context) : BaseAdapter<IntimacyDetail?, IntimacyDetailItemBinding>(context) {

        class IntimacyDetailHolder(view: View) : BaseAdapter.BaseHolder<IntimacyDetailItemBinding>(view) {
            /**
             * Looks the four text views up again on every call, so nothing is cached on the
             * holder; a missing view throws with its resource name, and the item root must be a
             * LinearLayoutCompat.
             */
            override fun getBinding(): IntimacyDetailItemBinding {
                val itemView = itemView
                val dateTv = ViewFinder.find<TextView>(R.id.intimacy_date_tv, itemView)
                    ?: throw missingViewError(itemView, R.id.intimacy_date_tv)
                val incomeTv = ViewFinder.find<TextView>(R.id.intimacy_income_tv, itemView)
                    ?: throw missingViewError(itemView, R.id.intimacy_income_tv)
                val intimacyTv = ViewFinder.find<TextView>(R.id.intimacy_tv, itemView)
                    ?: throw missingViewError(itemView, R.id.intimacy_tv)
                val typeTv = ViewFinder.find<TextView>(R.id.intimacy_type_tv, itemView)
                    ?: throw missingViewError(itemView, R.id.intimacy_type_tv)
                val linearLayoutCompat = itemView as LinearLayoutCompat

                // The item root is passed both as the first and as the last argument.
                val intimacyDetailItemBinding = IntimacyDetailItemBinding(
                    linearLayoutCompat,
                    dateTv,
                    incomeTv,
                    intimacyTv,
                    typeTv,
                    linearLayoutCompat
                )

                return intimacyDetailItemBinding
            }

        }

        override fun createHolder(parent: ViewGroup): BaseAdapter.BaseHolder<IntimacyDetailItemBinding> {
            val inflateView: View = CallHelpers.inflateView(context, R.layout.item_intimacy_detail, parent, false, "inflate(...)")
            val intimacyDetailHolder = IntimacyDetailHolder(inflateView)
            return intimacyDetailHolder
        }

        override fun bindItemData(item: Any?, i: Int, holder: BaseAdapter.BaseHolder<*>) {
            item as IntimacyDetail
            val binding = holder.getBinding() as IntimacyDetailItemBinding

            binding.intimacyText?.let {
                // Income is prefixed with a plus sign and suffixed with the Celsius symbol, so "5"
                // gives "+5℃"; the raw value also goes to the income view.
                (it as TextView).text = "+" + item.income + "℃"
            }
            binding.typeText.text = item.extra_desc
            binding.income.text = item.income
            // created_time is in seconds and is multiplied by 1000 for Date; the result is
            // formatted as yyyy-MM-dd in the device's default time zone.
            binding.date.text = SimpleDateFormat("yyyy-MM-dd").format(Date(item.created_time * 1000))
            // Even positions get #F5F8FF and odd positions white, so rows alternate starting with
            // the first one.
            if (i % 2 == 0) {
                binding.root.setBackgroundColor(Color.parseColor("#F5F8FF"))
            } else {
                binding.root.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Builds the exception for an absent required view, naming the view by its full resource
         * name.
         */
        private fun missingViewError(root: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

}
