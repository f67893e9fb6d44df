package com.dalsavan.app.util

import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import app.startup.LambdaAdapter
import app.store.UserFileStore
import com.dalsavan.common.RxSchedulers
import com.dalsavan.common.framework.RxLifeCycleProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import schedulers.applySchedulers
import java.util.concurrent.TimeUnit
import kotlin.math.floor

/**
 * Gender 2 runs ifGender2 and 3 runs ifGender3; any other stored value runs neither.
 */
fun genderBranch(ifGender3: () -> Unit, ifGender2: () -> Unit) {
    if (UserFileStore.getInstance().getInt(-1, "gender") == 2) {
        ifGender2()
    } else if (UserFileStore.getInstance().getInt(-1, "gender") == 3) {
        ifGender3()
    }
}

fun startCountdown(lifecycle: Lifecycle, seconds: Long, listener: Function1<Long, Unit>): Disposable {
   // Emits once a second, stops after totalSeconds ticks, and ends early when the owner is
   // destroyed.
   val observable = Observable.interval(1, TimeUnit.SECONDS)
        .take(seconds).compose(RxLifeCycleProvider(lifecycle).untilDestroy<Long>())
   return RxSchedulers.applySchedulers(observable)
        .subscribe(LambdaAdapter(28, CountdownCallback(seconds, listener)))
}



/**
 * A null receiver throws. Values from 1000 up are floored to one decimal, so 1599 gives "1.5K" and
 * 999 stays "999". The separator follows the default locale.
 */
fun Int?.formatCount(): String {
    val value = this!!.toFloat()
    return if (value >= 1000) {
        val result = value / 1000
        // 保留一位小数
        String.format("%.1fK", floor(result * 10) / 10)
    } else {
        value.toInt().toString()
    }
}
fun String.formatCountString(): String {
    // Signs and decimals fail isDigitsOnly and come back unchanged. "12000" gives "12.0K". An
    // empty string passes isDigitsOnly, so it is checked apart and also comes back unchanged.
    return if (this.isNotEmpty() && TextUtils.isDigitsOnly(this)) {
        val value = this.toFloat()
        if (value >= 1000) {
            val result = value / 1000
            // 保留一位小数
            String.format("%.1fK", floor(result * 10) / 10)
        } else {
            this
        }
    } else {
        this
    }
}
fun String.htmlToSpanned(): Spanned {
    return  Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

}

/**
 * The helpers of this file in the static call form some lists and screens use.
 */
object CountdownUtils {
    fun formatIncome(income: String) = income.formatCountString()

    fun formatValue(value: Int) = value.formatCount()

    fun formatNumber(value: Int) = value.formatCount()

    fun formatCount(value: Int?) = value.formatCount()

    fun toSpanned(html: String) = html.htmlToSpanned()

    fun countdown(lifecycle: Lifecycle, seconds: Long, listener: Function1<Long, Unit>) =
        startCountdown(lifecycle, seconds, listener)
}

/**
 * startCountdown under the name the reward rank screen calls it by.
 */
object CountdownUtil {
    fun startCountdown(lifecycle: Lifecycle, seconds: Long, listener: Function1<Long, Unit>) =
        com.dalsavan.app.util.startCountdown(lifecycle, seconds, listener)
}
