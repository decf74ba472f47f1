package com.cyvilor.cmvip.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Shows a bitmap through a circle of the given radius, centred on the right edge for [typeHorizontal] (the next
 * banner coming in) and on the left edge for [typeVertical] (the previous one); radius 0 shows nothing.
 */
class WaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val clip = Path()
    private var bitmap: Bitmap? = null
    private var radius = 0f
    private var type = typeHorizontal

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        invalidate()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }

    fun setType(type: Int) {
        this.type = type
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = bitmap ?: return
        if (radius <= 0f) return
        val centerX = if (type == typeHorizontal) width.toFloat() else 0f
        clip.reset()
        clip.addCircle(centerX, height / 2f, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clip)
        canvas.drawBitmap(bitmap, Rect(0, 0, bitmap.width, bitmap.height), RectF(0f, 0f, width.toFloat(), height.toFloat()), paint)
        canvas.restore()
    }

    companion object {
        const val typeHorizontal = 0
        const val typeVertical = 1
    }
}
