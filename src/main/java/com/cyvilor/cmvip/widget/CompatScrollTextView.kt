/*
 * Lets a TextView with overflowing text keep its scroll gesture from its ancestors, then give it
 * back at either end. onMeasure records whether the text can scroll. onTouchEvent then asks the
 * grandparent not to intercept while scrolling is possible and the gesture has not been released.
 * Reaching the top or bottom lets the parent intercept and makes dispatchTouchEvent cancel the
 * rest of the gesture, until the next ACTION_DOWN clears that flag.
 */
package com.cyvilor.cmvip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

/**
 * 内容可滚动时请求父布局不拦截触摸事件，滚动到顶部或底部后交还给父布局
 */
class CompatScrollTextView : TextView {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var intercepted = false
    private var scrollRange = 0
    private var scrollable = false

    private fun canScroll(): Boolean {
        val scrollY = scrollY
        // Overflow is text height minus visible content height: 500px of text in a 300px view with
        // 20px top and bottom padding gives 500 - 260 = 240, and zero means not scrollable.
        scrollRange = layout.height - (height - compoundPaddingTop - compoundPaddingBottom)
        return if (0 == scrollRange) false else scrollY > 0 || scrollY < scrollRange - 1
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            intercepted = false
        }
        if (intercepted) {
            event.action = MotionEvent.ACTION_CANCEL
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        scrollable = canScroll()
    }

    override fun onScrollChanged(horiz: Int, vert: Int, oldHoriz: Int, oldVert: Int) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert)
        if (vert == scrollRange || vert == 0) {
            parent.requestDisallowInterceptTouchEvent(false)
            intercepted = true
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val ret = super.onTouchEvent(event)
        if (scrollable) {
            if (!intercepted) {
                parent.parent.requestDisallowInterceptTouchEvent(true)
            }
        } else {
            parent.parent.requestDisallowInterceptTouchEvent(false)
        }
        return ret
    }
}
