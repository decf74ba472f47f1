/*
 * Sizes and draws an ImageSpan centred on the text's middle, with dp margins turned into pixels by
 * the system density; getSize makes the line tall enough for the image and draw places it from the
 * baseline.
 */
package com.cyvilor.cmvip.utilities

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image centred on the text line, with [marginLeft] and [marginRight] (dp) around it; a negative margin is none.
 * A missing image takes no room.
 */
class VerticalImageSpan(drawable: Drawable?, private val marginLeft: Int, private val marginRight: Float) :
    ImageSpan(drawable ?: android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT)) {

    private val density = android.content.res.Resources.getSystem().displayMetrics.density
    private val left get() = (marginLeft.coerceAtLeast(0) * density).toInt()
    private val right get() = (marginRight.coerceAtLeast(0f) * density).toInt()

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val font = paint.fontMetricsInt
            val textHeight = font.descent - font.ascent
            // Half the extra height goes above, half below: a 60px image on text with ascent -32
            // and descent 8 gives half 10, so ascent -42 and descent 18.
            val half = (bounds.height() - textHeight) / 2
            fm.ascent = font.ascent - half.coerceAtLeast(0)
            fm.descent = font.descent + half.coerceAtLeast(0)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return left + bounds.right + right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val font = paint.fontMetricsInt
        // Offsets from baseline y to the text's middle, minus half the image height: y 100 with
        // the metrics above puts the top at 58.
        val transY = y + (font.descent + font.ascent) / 2 - drawable.bounds.height() / 2
        canvas.save()
        canvas.translate(x + left, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
