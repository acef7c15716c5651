/*
 * Extensions that rebuild a TextView's text as a spannable copy with new spans and assign it back;
 * clearText resets both text and tag.
 */
package com.norverex.assistant.mp.ext

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun TextView.spanClick(action: (String) -> Unit) {
    // Plain text has no link spans, so the view is left untouched.
    if (text !is Spanned) return
    val end = text.length
    val spannable = text as Spanned
    val spans = spannable.getSpans(0, end, URLSpan::class.java)
    val ss = SpannableStringBuilder(text)
    // Removes every span, not only links; positions are read from the original text below, which
    // still holds them.
    ss.clearSpans() // 全部 清空超链接
    for (span: URLSpan in spans) {
        // Example: a link over "here" in "see here" spans 4..8 and becomes a MyURLSpan at 4..8
        // that hands its url to action.
        ss.setSpan(
            MyURLSpan(span.url, action),
            spannable.getSpanStart(span),
            spannable.getSpanEnd(span),
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }
    text = ss
}

/**
 * 局部改变文本颜色和下划线
 */
fun TextView.setSpanText(str: CharSequence, start: Int, end: Int, @ColorRes colorRes: Int) {
    // start and end must lie within str, or setSpan throws.
    val s = SpannableString(str)
    s.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
        }

        // super applies the link color and underline first; both are overwritten here, with the
        // color looked up from the resource on each draw.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false    //无下划线
            // 改变选中文本的颜色
            ds.color = ContextCompat.getColor(context, colorRes)
        }

    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = s
}

/**
 * 局部改变文本颜色和下划线
 */
fun TextView.setSpanText2(str: CharSequence, start: Int, end: Int, @ColorInt colorRes: Int) {
    val s = SpannableString(str)
    s.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Same as setSpanText, but the color int is used directly.
            ds.isUnderlineText = false    //无下划线
            // 改变选中文本的颜色
            ds.color = colorRes
        }

    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = s
}


/**
 * 清空TextView的内容
 */
fun TextView.clearText() {
    text = ""
    tag = null
}
