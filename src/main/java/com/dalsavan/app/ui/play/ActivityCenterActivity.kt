/*
 * Shows a scrolling list of rounded banner images fetched from the activity-center endpoint, under
 * a shared title bar whose third view shows the title and whose first view gets a click listener.
 * initBinding inflates the layout and fills both lateinit bindings. initView then reads the title
 * binding, and initData creates the adapter before sending the request whose success callback
 * appends into it. The banners live only in the adapter's list. Each fetched batch is appended and
 * announced as an inserted range, and tapping a banner hands it to a click handler along with the
 * adapter. A failed request leaves the list unchanged.
 */
package com.dalsavan.app.ui.play

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.entity.act.Banner
import com.dalsavan.app.entity.act.BannerResponse
import com.dalsavan.app.model.ActivityModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.UIUtils
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.imageloader.RoundedImageView
import com.dalsavan.social.R
import bindings.ActivityCenterBinding
import app.render.FourViewBinding
import app.ui.adapter.ClickHandler

class ActivityCenterActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {
    
    private lateinit var binding: ActivityCenterBinding
    private lateinit var titleBinding: FourViewBinding
    private lateinit var adapter: BannerAdapter2
    
    /**
     * Built on first access and given this activity's lifecycle, which initData passes on to the
     * request.
     */
    private val activityModel: ActivityModel by lazy { ActivityModel(lifecycle) }
    
    override fun createPresenter(): BaseUIPresenter<IBaseView>? = null
    override fun addListener() {}
    
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent. A missing recycler view fails at once with its resource name
        // instead of causing a later null dereference.
        val rootView = inflater.inflate(R.layout.activity_activity_center, null, false)
        
        // Initialize main binding
        val recyclerViewId = rootView.findViewById<RecyclerView>(R.id.recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.recycler_view)
            )
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        val rootLayout = rootView as LinearLayout
        binding = ActivityCenterBinding(4, rootLayout, recyclerViewId)
        
        // Initialize title binding
        titleBinding = FourViewBinding.bindCommonBar(rootLayout)
        
        return binding
    }
    
    /**
     * Reads titleBinding, so initBinding must already have run or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    override fun initView() {
        // Set title
        (titleBinding.third as TextView).setText(getString(R.string.str_activity_center))
        
        // Set click listener
        (titleBinding.first as View).setOnClickListener(MultiActivityClickListener(this, 2))
    }
    
    override fun initData() {
        // The adapter is assigned before the request starts because the success callback writes
        // straight into adapter.banners.
        adapter = BannerAdapter2(this)
        binding.recyclerView.adapter = adapter
        
        // Load banner data
        val service = activityModel.service
        BaseModel.request(service?.getActivityCenter(), activityModel.lifecycle, object : BaseObserver<BannerResponse>() {
            override fun onReqFailure(code: Int, message: String?) {
            }
            
            // Null data, a null list or an empty list all skip the update.
            override fun onReqSuccess(response: BaseResponse<BannerResponse>) {
                val list = response.data?.list
                if (!list.isNullOrEmpty()) {
                    // Appends after the existing items and notifies only that range: with 3
                    // banners held and 5 fetched, positions 3 to 7 are inserted.
                    val start = adapter.banners.size
                    adapter.banners.addAll(list)
                    adapter.notifyItemRangeInserted(start, list.size)
                }
            }
        })
    }
    
    /**
     * Holds banners in a mutable list that the activity's callback fills directly. getItemCount
     * follows its size, so any outside change needs a matching notify call.
     */
    class BannerAdapter2(val activity: ActivityCenterActivity) : RecyclerView.Adapter<BannerViewHolder>() {
        val banners = ArrayList<Banner>()

        /**
         * Builds each row in code without inflation, and viewType is ignored. Each image is full
         * width and 96dp tall, with 16dp side margins and 6dp top and bottom margins, converted to
         * pixels for this activity.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 
                UIUtils.dpToPx(activity, 96)
            )
            layoutParams.setMargins(
                UIUtils.dpToPx(activity, 16), 
                UIUtils.dpToPx(activity, 6), 
                UIUtils.dpToPx(activity, 16), 
                UIUtils.dpToPx(activity, 6)
            )
            
            val roundedImageView = RoundedImageView(activity).apply {
                this.layoutParams = layoutParams
                setRadius(16f)
                setBackgroundResource(R.drawable.bg_activity_center_banner)
            }
            
            return BannerViewHolder(roundedImageView)
        }

        override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
            val banner = banners[position]
            holder.image.setImageURI(banner.image)
            // Setting the listener on every bind replaces the previous one, so a recycled view
            // reports the banner it now shows.
            holder.image.setOnClickListener(ClickHandler(17, banner, this))
        }

        override fun getItemCount() = banners.size
    }
    
    /**
     * The image view is the whole row, kept so binding can reach it without a lookup.
     */
    class BannerViewHolder(val image: RoundedImageView) : RecyclerView.ViewHolder(image)
}
