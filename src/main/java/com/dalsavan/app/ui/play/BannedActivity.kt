/*
 * Shows the current account ban: the reason, the ban id and a countdown built from the ban time,
 * in a window marked secure. initBinding looks up the required views, failing if any is missing,
 * and packs them into a FourViewBinding. initView and initData read them back through its first,
 * second and fourth slots. initData fetches ban info, fills in the text, keeps the email in a
 * field and starts a one-second interval that drives a countdown observer for the whole seconds
 * left. onDestroy disposes the stored subscription.
 */
package com.dalsavan.app.ui.play

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.entity.BanInfo
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.social.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.render.FourViewBinding

class BannedActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {
    
    /**
     * Null until initBinding runs. Every later read uses safe calls, so a read made earlier does
     * nothing instead of throwing.
     */
    var binding: FourViewBinding? = null
    /**
     * Set from the ban info response, and left null when the response carries no ban details.
     */
    var email: String? = null
    /**
     * Disposed in onDestroy when non-null.
     */
    var disposable: Disposable? = null
    
    private val banModel: UserModel by lazy { UserModel(lifecycle) }
    
    override fun createPresenter(): BaseUIPresenter<IBaseView>? = null
    override fun addListener() {}
    
    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val rootView = inflater.inflate(R.layout.activity_banned, null, false)
        
        // Each lookup throws with the view's resource name if the layout lacks it, so a layout
        // change fails when the screen opens.
        val ivWarning = rootView.findViewById<ImageView>(R.id.ivWarning)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ivWarning))
        val tvAppeal = rootView.findViewById<TextView>(R.id.tvAppeal)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvAppeal))
        val tvBanReason = rootView.findViewById<TextView>(R.id.tvBanReason)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvBanReason))
        val tvBanTitle = rootView.findViewById<TextView>(R.id.tvBanTitle)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvBanTitle))
        val tvBannedTime = rootView.findViewById<TextView>(R.id.tvBannedTime)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvBannedTime))
        val tvId = rootView.findViewById<TextView>(R.id.tvId)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvId))
        
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        val bannedBinding = FourViewBinding(
            rootView as ConstraintLayout,
            tvAppeal,
            tvBanReason,
            tvBannedTime,
            tvId,
            3
        )
        binding = bannedBinding
        
        return bannedBinding
    }
    
    /**
     * Runs after initBinding. Assigning the first slot's paint flags replaces all of its existing
     * flags with UNDERLINE_TEXT_FLAG alone.
     */
    override fun initView() {
        // Passing FLAG_SECURE as both value and mask turns on secure mode, which blocks
        // screenshots and display on non-secure screens.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, 
            WindowManager.LayoutParams.FLAG_SECURE
        )
        
        (binding?.first as TextView?)?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        (binding?.first as View?)?.setOnClickListener(MultiActivityClickListener(this, 3))
    }
    
    override fun initData() {
        // The service comes from the model's lazy holder. Both it and the response data are
        // handled as possibly null.
        val service = banModel.secondaryServiceLazy.value
        BaseModel.request(service?.getBanInfo(), banModel.lifecycleOwner, object : BaseObserver<BanInfo>() {
            // Ban details arrive through onBanInfo. The success and failure callbacks below are
            // empty, so only this path updates the screen.
            override fun onBanInfo(response: BaseResponse<BanInfo>) {
                super.onBanInfo(response)
                
                val banInfo = response.data
                (binding?.second as TextView?)?.text = banInfo?.ban_info?.ban_info
                email = banInfo?.ban_info?.email
                (binding?.fourth as TextView?)?.text = banInfo?.ban_info?.ban_id.toString()
                
                // ban_time is multiplied by 1000 so it can be compared with
                // System.currentTimeMillis(). Missing ban details give a countdown of 0.
                val bannedTime = banInfo?.ban_info?.let { it.ban_time * 1000 }
                val countDownTime = bannedTime?.let { it - System.currentTimeMillis() } ?: 0L
                // Integer division truncates toward zero: 90,500 ms gives 90, and anything from
                // -999 to 999 ms gives 0.
                val countDownSeconds = countDownTime / 1000
                
                // Zero still subscribes, and take(0) completes at once. An expired ban, such as
                // -1,500 ms giving -1, starts no timer.
                if (countDownSeconds >= 0) {
                    // Ticks once a second on RxJava's computation scheduler, capped at
                    // countDownSeconds emissions and moved to the main thread. The observer also
                    // receives the full remaining milliseconds.
                    Observable.interval(1000L, TimeUnit.MILLISECONDS)
                        .take(countDownSeconds)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(BannedCountdownObserver(this@BannedActivity, countDownTime))
                }
            }
            
            override fun onReqSuccess(response: BaseResponse<BanInfo>) {}
            override fun onReqFailure(code: Int, message: String?) {}
        })
    }
    
    /**
     * The base teardown runs first, then the stored subscription, if any, is disposed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }
}
