/*
 * Screen with buttons for granting a permission, lifting battery optimization and enabling auto
 * launch, hiding the first two once each is done. initBinding inflates the layout, checks that all
 * six required views exist, and builds both the ItemPicker binding and the title bar binding.
 * initView and addListener then send clicks to KeepAliveClickListener, with mode 0 for back and
 * modes 1 to 3 for the three buttons. onResume checks both conditions again each time the screen
 * returns to the foreground, so a change made elsewhere shows without reopening the screen.
 */
package com.dalsavan.app.ui.mine

import android.content.Context
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.DangerPermission
import com.dalsavan.common.framework.BaseActivity
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.social.R
import app.ui.binding.ItemPicker
import titlebar.TitleCommonBarBinding
import views.ViewFinder

/** ItemPicker's slots and the title bar's views under the names this screen gives them. */
private val ItemPicker.permissionButton get() = random as View
private val ItemPicker.batteryButton get() = subsetCache as View
private val ItemPicker.autoLaunchButton get() = blockedGroups as View
private val TitleCommonBarBinding.title get() = thirdView as TextView
private val TitleCommonBarBinding.back get() = firstView

class KeepAliveActivity : BaseActivity<BaseNoUIPresenter, IBaseView>() {
    /**
     * Set only in initBinding; later methods reach its button slots through the extension
     * properties above.
     */
    lateinit var binding: ItemPicker
    /**
     * Bound in initBinding from the same root, so initView can set the title and the back click
     * without binding again.
     */
    lateinit var titleCommonBarBinding: TitleCommonBarBinding

    override fun addListener() {
        binding.permissionButton.setOnClickListener(KeepAliveClickListener(this, 1))
        binding.batteryButton.setOnClickListener(KeepAliveClickListener(this, 2))
        binding.autoLaunchButton.setOnClickListener(KeepAliveClickListener(this, 3))
    }

    /**
     * Returns null, so this screen runs without a presenter.
     */
    override fun createPresenter(): BaseNoUIPresenter? {
        return null
    }

    override fun initData() {

    }

    override fun initBinding(inflater: LayoutInflater): ViewBinding {
        val view = inflater.inflate(R.layout.activity_keep_alive, null, false)
        // remembers the id of the view being looked up for the error message
        var id = R.id.btn_auto_launch
        // Views are checked in this order, and id is advanced before each lookup, so the exception
        // names the first one missing; e.g. if both earlier buttons exist but btn_float_window is
        // absent, the message names btn_float_window.
        val btnAutoLaunch = ViewFinder.findChildViewById<View>(R.id.btn_auto_launch, view) as AnimationButton?
        if (btnAutoLaunch != null) {
            id = R.id.btn_battery
            val btnBattery = ViewFinder.findChildViewById<View>(R.id.btn_battery, view) as AnimationButton?
            if (btnBattery != null) {
                id = R.id.btn_float_window
                val btnFloatWindow = ViewFinder.findChildViewById<View>(R.id.btn_float_window, view) as AnimationButton?
                if (btnFloatWindow != null) {
                    id = R.id.tv_title_1
                    // The three title views must exist, but none of them is kept.
                    if ((ViewFinder.findChildViewById<View>(R.id.tv_title_1, view) as TextView?) != null) {
                        id = R.id.tv_title_2
                        if ((ViewFinder.findChildViewById<View>(R.id.tv_title_2, view) as TextView?) != null) {
                            id = R.id.tv_title_3
                            if ((ViewFinder.findChildViewById<View>(R.id.tv_title_3, view) as TextView?) != null) {
                                // The root has to be a LinearLayout, or this cast throws
                                // ClassCastException.
                                val layout = view as LinearLayout
                                binding = ItemPicker(layout, btnAutoLaunch, btnBattery, btnFloatWindow, 2)
                                titleCommonBarBinding = TitleCommonBarBinding.bind(layout)
                                return binding
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        titleCommonBarBinding.title.text = getString(R.string.str_keep_alive)
        titleCommonBarBinding.back.setOnClickListener(KeepAliveClickListener(this, 0))
    }

    override fun onResume() {
        super.onResume()
        // INVISIBLE rather than GONE keeps the button's space, so the other buttons don't move
        // when it hides.
        if (DangerPermission.isGranted(this)) {
            binding.permissionButton.visibility = View.INVISIBLE
        } else {
            binding.permissionButton.visibility = View.VISIBLE
        }
        val packageName = packageName
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        // True once this package is exempt from battery optimization; the auto-launch button has
        // no such check and stays visible.
        if (pm.isIgnoringBatteryOptimizations(packageName)) {
            binding.batteryButton.visibility = View.INVISIBLE
        } else {
            binding.batteryButton.visibility = View.VISIBLE
        }
    }

    companion object {
        const val defaultState = 0
    }
}
