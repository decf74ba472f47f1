/*
 * Appends text into one SpannableStringBuilder while start marks where the latest piece begins,
 * and every style call spans from that mark to the current end, so a piece is appended first and
 * styled after. create and build return the same live builder rather than a copy.
 */
package com.cyvilor.cmvip.utilities

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat

/** Builds styled text piece by piece: each style setter applies to the piece appended last. */
class SpanUtils(context: Context?) {

    private val context: Context = context ?: io.github.evnevan.android.ComponentManager.getAppContext()

    private val builder = SpannableStringBuilder()
    private var start = 0

    fun append(text: CharSequence?): SpanUtils = apply {
        // The mark moves before appending so the setters that follow cover only this text; null
        // appends nothing.
        start = builder.length
        builder.append(text ?: "")
    }

    fun appendImage(resId: Int): SpanUtils = apply {
        // A missing drawable adds nothing, not even the placeholder space.
        val drawable = ContextCompat.getDrawable(context, resId) ?: return@apply
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // One space stands in for the image; ImageSpan draws the drawable in its place, sized by
        // the bounds set above.
        append(" ")
        span(ImageSpan(drawable))
    }

    /** An empty gap [width] pixels wide. */
    fun setSpacing(width: Int): SpanUtils = apply {
        append(" ")
        span(GapSpan(width))
    }

    fun setForegroundColor(color: Int): SpanUtils = span(ForegroundColorSpan(color))

    /** [size] in pixels, or in dp when [isDp]. */
    @JvmOverloads
    fun setFontSize(size: Int, isDp: Boolean = false): SpanUtils = span(AbsoluteSizeSpan(size, isDp))

    fun setBold(): SpanUtils = span(StyleSpan(Typeface.BOLD))

    fun setClickSpan(span: ClickableSpan): SpanUtils = span(span)

    fun create(): SpannableStringBuilder = builder

    fun build(): SpannableStringBuilder = builder

    private fun span(what: Any): SpanUtils = apply {
        // EXCLUSIVE_EXCLUSIVE stops the span from spreading over text appended later.
        builder.setSpan(what, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private class GapSpan(private val width: Int) : ReplacementSpan() {
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?) = width

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {}
    }
}
