/*
 * Keeps isChecked as its only state and redraws from it, painting track and thumb inside the
 * padding. setChecked, setState and animateToState all set the state at once, without animation.
 */
package com.cyvilor.cmvip.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A two-state switch drawn as a rounded track with a round thumb. A tap asks the listener for the opposite state;
 * the listener applies it with [setChecked] / [setState] (with no listener the tap applies it itself).
 */
class UISwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    interface OnStateChangedListener {
        fun onStateChanged(view: UISwitchView, checked: Boolean)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()
    private var listener: OnStateChangedListener? = null

    var isChecked = false
        private set

    init {
        isClickable = true
        setOnClickListener {
            val target = !isChecked
            // The elvis falls back to setChecked only with no listener; a listener's call yields
            // Unit, not null, so then the tap leaves the state to it.
            listener?.onStateChanged(this, target) ?: setChecked(target)
        }
    }

    fun setOnStateChangedListener(listener: OnStateChangedListener?) {
        this.listener = listener
    }

    fun setChecked(checked: Boolean) {
        // The same state again is a no-op and skips the redraw.
        if (isChecked == checked) return
        isChecked = checked
        invalidate()
    }

    fun setState(checked: Boolean) = setChecked(checked)

    fun animateToState(checked: Boolean) = setChecked(checked)

    override fun onDraw(canvas: Canvas) {
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        if (w <= 0 || h <= 0) return
        // Half the inner height makes the track's ends semicircles, with the thumb centred in one
        // of them.
        val radius = h / 2f
        track.set(paddingLeft.toFloat(), paddingTop.toFloat(), (paddingLeft + w).toFloat(), (paddingTop + h).toFloat())
        paint.color = if (isChecked) Color.parseColor("#FF4A4A") else Color.parseColor("#D8D8D8")
        canvas.drawRoundRect(track, radius, radius, paint)
        paint.color = Color.WHITE
        val cx = if (isChecked) track.right - radius else track.left + radius
        // The thumb is 2dp smaller in radius than the track, leaving a rim: at density 3 and 30px
        // inner height, track radius 15, thumb 9.
        canvas.drawCircle(cx, track.centerY(), radius - 2 * resources.displayMetrics.density, paint)
    }
}
