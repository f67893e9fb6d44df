/*
 * Shared view helpers: visibility toggles, RecyclerView setup, debounced click wiring, rendering
 * of tagged text into a SpannableStringBuilder, and key translation with optional formatting. The
 * lazily created top-level clickMap holds the last accepted click time per view id and is read and
 * written by every DebouncedClickListener, so the debounce window is shared per id rather than
 * kept per listener. Every function after setTranslatedText only forwards to setGone, setVisible,
 * setInvisible, initRecyclerView, setDebouncedClickListener or translateAndFormat.
 */
package com.dalsavan.common

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// 按View id记录上次点击时间
val clickMap: MutableMap<Int, Long> by lazy { LinkedHashMap<Int, Long>() }

//常用拓展
fun View.setGone(){
    visibility = View.GONE
}

fun View.setInvisible(){
    visibility = View.INVISIBLE
}

fun View.setVisible(){
    visibility = View.VISIBLE
}

fun RecyclerView.initRecyclerView(
    layoutManager: LinearLayoutManager?,
    bindAdapter: RecyclerView.Adapter<*>,
    nestedScrollingEnabled: Boolean
) {
    this.layoutManager = layoutManager
    // Declares that the RecyclerView's own size does not depend on adapter content changes.
    setHasFixedSize(true)
    adapter = bindAdapter
    isNestedScrollingEnabled = nestedScrollingEnabled
}


// 带高亮处理
fun appendHighlighted(
    spannable: SpannableStringBuilder,
    text: String,
    normalColor: Int,
    highlightColor: Int
) {
    // Text outside <highlight>...</highlight> gets normalColor; text inside gets highlightColor
    // plus an underline, with the tags removed. E.g. "a<highlight>b</highlight>c" appends "abc"
    // with only b highlighted and underlined.
    val start = "<highlight>"
    val end = "</highlight>"
    // Always 0, because each pass works on the unprocessed remainder, which starts at the scan
    // position.
    val startIndex = 0

    var textToProcess = text

    // Each pass consumes one tagged segment; the loop ends when the text is used up or a break is
    // hit.
    while (textToProcess.isNotEmpty()) {
        val tagStart = textToProcess.indexOf(start)
        if (tagStart == -1) {
            // 剩余部分没有标签，直接作为普通文字添加
            val plainText = textToProcess
            val plainStart = spannable.length
            spannable.append(plainText)
            spannable.setSpan(
                ForegroundColorSpan(normalColor),
                plainStart,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            break
        }

        // 如果 <highlight> 前面有普通文字，处理普通文字
        if (tagStart > startIndex) {
            val normalText = textToProcess.substring(startIndex, tagStart)
            val normalStart = spannable.length
            spannable.append(normalText)
            spannable.setSpan(
                ForegroundColorSpan(normalColor),
                normalStart,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 找到 </highlight>
        val tagEnd = textToProcess.indexOf(end, tagStart)
        // For an unclosed tag the rest, including the literal "<highlight>", is appended in
        // normalColor.
        if (tagEnd == -1) {
            // 没有找到闭合标签，直接把剩余部分当普通文字
            val plainText = textToProcess.substring(tagStart)
            val plainStart = spannable.length
            spannable.append(plainText)
            spannable.setSpan(
                ForegroundColorSpan(normalColor),
                plainStart,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            break
        }

        // 添加高亮文字
        val highlightText = textToProcess.substring(tagStart + start.length, tagEnd)
        val highlightStart = spannable.length
        spannable.append(highlightText)
        spannable.setSpan(
            ForegroundColorSpan(highlightColor),
            highlightStart,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            UnderlineSpan(),
            highlightStart,
            spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 更新处理
        textToProcess = textToProcess.substring(tagEnd + end.length)
    }
}

// 翻译，含分隔符时第一段为格式串，其余各段翻译后作为格式化参数
fun String.translateAndFormat(defaultText: String?): String {
    if (!contains("\u007f")) {
        return MultiLanguageByServerUtil.translate(this, defaultText)
    }
    val args = ArrayList<Any>()
    val formatList = split("\u007f").toMutableList()
    val text = formatList.removeAt(0).let {
        MultiLanguageByServerUtil.translate(it, it)
    }
    formatList.forEach {
        args.add(MultiLanguageByServerUtil.translate(it, it))
    }
    var formatStr = text
    // If formatting throws, e.g. the pattern needs more arguments than given, the translated
    // format string is returned unformatted.
    try {
        formatStr = String.format(text, *args.toTypedArray())
    } catch (e: Exception) {
        Log.e("ExtFunc", "format error $formatStr", e)
    }
    return formatStr
}

/**
 * 扩展函数：为View设置防抖点击监听器（内部复用DebouncedClickListener）
 */
fun View.setDebouncedClickListener(
    debounceTimout: Long,
    clickAction: (View) -> Unit
) {
    // A new listener is made on every call, but timing lives in the shared clickMap, so setting a
    // listener again does not reset the window.
    setOnClickListener(DebouncedClickListener(debounceTimout, clickAction))
}

fun TextView.setTranslatedText(key: String) {
    // The key doubles as its own default text.
    text = key.translateAndFormat(key)
}

fun View.gone() = setGone()

fun View.hide() = setGone()

fun View.invisible() = setInvisible()

fun View.show() = setVisible()

fun View.visible() = setVisible()

fun hideView(view: View) = view.setGone()

fun showView(view: View) = view.setVisible()

fun RecyclerView.setup(
    layoutManager: LinearLayoutManager?,
    bindAdapter: RecyclerView.Adapter<*>,
    nestedScrollingEnabled: Boolean
) = initRecyclerView(layoutManager, bindAdapter, nestedScrollingEnabled)

fun RecyclerView.setupRecyclerView(
    layoutManager: LinearLayoutManager?,
    bindAdapter: RecyclerView.Adapter<*>,
    nestedScrollingEnabled: Boolean
) = initRecyclerView(layoutManager, bindAdapter, nestedScrollingEnabled)

/**
 * Renamed on the JVM because the setupRecyclerView extension compiles to a static method with the
 * same parameters.
 */
@JvmName("setupRecyclerViewOf")
fun setupRecyclerView(
    recyclerView: RecyclerView,
    layoutManager: LinearLayoutManager?,
    bindAdapter: RecyclerView.Adapter<*>,
    nestedScrollingEnabled: Boolean
) = recyclerView.initRecyclerView(layoutManager, bindAdapter, nestedScrollingEnabled)

fun View.clickWithDebounce(debounceTimout: Long, clickAction: (View) -> Unit) =
    setDebouncedClickListener(debounceTimout, clickAction)

fun View.onSingleClick(debounceTimout: Long, clickAction: (View) -> Unit) =
    setDebouncedClickListener(debounceTimout, clickAction)

fun View.setThrottleClick(debounceTimout: Long, clickAction: (View) -> Unit) =
    setDebouncedClickListener(debounceTimout, clickAction)

fun View.setThrottledClick(debounceTimout: Long, clickAction: (View) -> Unit) =
    setDebouncedClickListener(debounceTimout, clickAction)

fun resolveText(key: String, defaultText: String?): String = key.translateAndFormat(defaultText)

fun stringByKey(key: String, defaultText: String?): String = key.translateAndFormat(defaultText)

fun textByKey(key: String, defaultText: String?): String = key.translateAndFormat(defaultText)

/**
 * These JvmName entries avoid the same signature clash with the same-named View extensions above.
 */
@JvmName("setGoneOf")
fun setGone(view: View) = view.setGone()

@JvmName("setVisibleOf")
fun setVisible(view: View) = view.setVisible()

@JvmName("setInvisibleOf")
fun setInvisible(view: View) = view.setInvisible()

@JvmName("hideOf")
fun hide(view: View) = view.setGone()

@JvmName("showOf")
fun show(view: View) = view.setVisible()
