/*
 * RecyclerView whose scrolling can be switched off. While it is disabled, which is the default, it
 * never intercepts touches from its children and consumes its own touches without scrolling;
 * setScroll restores normal handling.
 */
package com.cyvilor.cmvip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 不能滑动的 recyclerView
 */
class NoScrollRecyclerView : RecyclerView {

    private var scrollEnabled = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollEnabled) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Returning true claims the touch stream, so the events are not passed up to the parent's
        // onTouchEvent.
        return if (scrollEnabled) super.onTouchEvent(ev) else true
    }

    fun setScroll(scroll: Boolean) {
        scrollEnabled = scroll
    }
}
