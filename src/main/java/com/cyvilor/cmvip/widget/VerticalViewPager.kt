package com.cyvilor.cmvip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that pages up and down: its pages are laid over each other and moved vertically, and touches are
 * handed to the horizontal pager with x and y swapped.
 */
class VerticalViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    init {
        setPageTransformer(true, VerticalPageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun swapXY(event: MotionEvent): MotionEvent {
        val width = width.toFloat()
        val height = height.toFloat()
        if (width > 0f && height > 0f) {
            event.setLocation(event.y / height * width, event.x / width * height)
        }
        return event
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val intercepted = super.onInterceptTouchEvent(swapXY(event))
        swapXY(event)
        return intercepted
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = super.onTouchEvent(swapXY(event))

    private class VerticalPageTransformer : PageTransformer {
        override fun transformPage(page: View, position: Float) {
            page.translationX = page.width * -position
            page.translationY = page.height * position
        }
    }
}
