/*
 * Dialog fragment base that reports each lifecycle step to a BehaviorSubject, so RxLifecycle
 * streams can be bound to it, and that shows itself through the host activity's fragment manager.
 * Subclass hooks run in a fixed order. parseBundle runs in onCreate, after showDialog has set the
 * arguments. getRootView, initView and initData then run in onCreateView, and finally onStart
 * sizes the window from setDialogWidthRate and setDialogHeightRate.
 */
package com.dalsavan.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dalsavan.common.UIUtils
import com.trello.rxlifecycle3.LifecycleProvider
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

abstract class BaseNewDialog : AppCompatDialogFragment(), LifecycleProvider<FragmentEvent> {
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a stream bound
     * mid-life still sees the current phase.
     */
    private val subject = BehaviorSubject.create<FragmentEvent>()
    private var root_view: View? = null


    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        // RxLifecycleAndroid ends the stream at the event matching the phase in which it was
        // bound, for example DESTROY_VIEW for a stream bound after CREATE_VIEW.
        return RxLifecycleAndroid.bindFragment(subject);
    }


    override fun <T> bindUntilEvent(lifecycleEvent: FragmentEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(subject, lifecycleEvent);
    }


    override fun lifecycle(): Observable<FragmentEvent> {
        val behaviorSubject = subject;
        // hide() hands out a plain Observable, so callers can subscribe but cannot push events.
        return behaviorSubject.hide();
    }


    open fun dismissDialog() {
        try {
            // Allowing state loss lets the dialog close after the host has saved its state; any
            // other failure is only printed.
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setDialogCancelable(cancelable: Boolean) {
        dialog?.setCancelable(cancelable)
    }

    /**
     * 设置点击Dialog之外是否取消Dialog
     */
    fun setDialogCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    /**
     * @param context 需要DialogFragment Activity
     */
    open fun showDialog(context: Context?, bundle: Bundle?) {
        // If no fragment manager is found the call does nothing.
        val fragmentManager: FragmentManager? = if (context is FragmentActivity) {
            context.supportFragmentManager
        } else if (context is Fragment) {
            context.childFragmentManager
        } else null
        fragmentManager?.let {
            try {
                val tag: String = this.javaClass.simpleName
                val transaction = it.beginTransaction()
                bundle?.let {
                    // Arguments are set before the transaction so that parseBundle in onCreate
                    // reads this bundle.
                    arguments = bundle
                }
                if (isAdded()) {
                    // A dialog that is already added is removed and re-added in the same
                    // transaction, so a repeated showDialog does not fail on a duplicate add.
                    transaction.remove(this);
                }
                transaction.add(this, tag)
                transaction.commitAllowingStateLoss()
                // Running pending transactions at once attaches the dialog before showDialog
                // returns.
                it.executePendingTransactions()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    abstract fun parseBundle(bundle: Bundle?)
    abstract fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View?
    abstract fun initView(rootView: View)
    abstract fun initData()

    /**
     * 设置Dialog宽占总宽的比例,扩展方法
     */
    abstract fun setDialogWidthRate(): Float

    /**
     * 设置Dialog的高度,扩展方法
     */
    abstract fun setDialogHeightRate(): Float

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subject.onNext(FragmentEvent.CREATE);
        // FLAG_SECURE keeps the dialog window out of screenshots and non-secure displays; it
        // applies only if the dialog already exists at this point.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        parseBundle(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        subject.onNext(FragmentEvent.CREATE_VIEW);

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        root_view = getRootView(
            inflater,
            container
        )

        root_view?.let {
            initView(it)
        }

        initData()

        return root_view
    }

    override fun onStart() {
        super.onStart()
        subject.onNext(FragmentEvent.START)

        val window = dialog?.window
        var params: WindowManager.LayoutParams? = null
        if (window != null) {
            params = window.attributes
        }

        val heightRate = setDialogHeightRate()
        val widthRate = setDialogWidthRate()
        val displayMetrics = context?.resources?.displayMetrics

        // -1 and -2 are the float forms of MATCH_PARENT and WRAP_CONTENT. Any other width rate is
        // a share of the screen width, so 0.8 on a 1080-pixel screen gives 864 pixels, with
        // MATCH_PARENT as the fallback when there are no display metrics.
        val width: Int = when (widthRate) {
            -1f -> ViewGroup.LayoutParams.MATCH_PARENT
            -2f -> ViewGroup.LayoutParams.WRAP_CONTENT
            else -> displayMetrics?.widthPixels?.let { (it * widthRate).toInt() }
                ?: ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Any other height value is cut to an integer and passed to UIUtils.dp2px, so 250.7
        // becomes 250; without a context the height is WRAP_CONTENT.
        val height: Int = when (heightRate) {
            -1f -> ViewGroup.LayoutParams.MATCH_PARENT
            -2f -> ViewGroup.LayoutParams.WRAP_CONTENT
            else -> context?.let { UIUtils.dp2px(it, heightRate.toInt()) }
                ?: ViewGroup.LayoutParams.WRAP_CONTENT
        }

        params?.width = width
        params?.height = height
        window?.setAttributes(params)

        // A transparent window background leaves only the layout's own drawing visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onResume() {
        super.onResume()
        subject.onNext(FragmentEvent.RESUME);
    }

    override fun onPause() {
        super.onPause()
        subject.onNext(FragmentEvent.PAUSE);

        val decorView = activity?.window?.decorView
        // 200 ms after the pause, the fullscreen and hidden-navigation layout flags are applied
        // again to the host activity's decor view.
        decorView?.postDelayed({
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }, 200)
    }


    override fun onStop() {
        super.onStop()

        subject.onNext(FragmentEvent.STOP);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subject.onNext(FragmentEvent.DESTROY_VIEW);
    }

    override fun onDestroy() {
        super.onDestroy()

        subject.onNext(FragmentEvent.DESTROY);
    }

    override fun onDetach() {
        super.onDetach()

        subject.onNext(FragmentEvent.DETACH);
    }
}
