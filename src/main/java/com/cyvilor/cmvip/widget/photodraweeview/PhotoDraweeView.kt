package com.cyvilor.cmvip.widget.photodraweeview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import io.github.evnevan.pineapple.MiddlewareView

/** A photo shown whole (fit to the view at its known size); a tap is reported with its position. */
open class PhotoDraweeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MiddlewareView(context, attrs) {

    private var onViewTapListener: OnViewTapListener? = null

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onViewTapListener?.onViewTap(this@PhotoDraweeView, e.x, e.y) ?: return false
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setOnViewTapListener(listener: OnViewTapListener?) {
        onViewTapListener = listener
    }

    /** The size of the loaded image, which is then fit into the view. */
    fun setImageSize(width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        scaleType = ScaleType.FIT_CENTER
        requestLayout()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event) || super.onTouchEvent(event)
}
