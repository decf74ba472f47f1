/*
 * Stops the parent from taking a horizontal swipe once the last item is fully visible and the user
 * is still moving toward it. onScrolled records the direction of the latest scroll. Each
 * dispatched touch checks the last completely visible position against that flag, and a ViewPager
 * parent is instead told it may intercept.
 */
package com.cyvilor.cmvip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

class HorizontalInterceptRecyclerView : RecyclerView {

    private var slidingToLast = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * 滑动到最后一项且仍在向后滑动时，请求父布局（ViewPager 除外）不拦截触摸事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val layoutManager = layoutManager
        when (layoutManager) {
            is LinearLayoutManager -> {
                var position = layoutManager.findLastCompletelyVisibleItemPosition()

                if (position == (layoutManager.itemCount - 1) && slidingToLast) {
                    if (parent !is ViewPager) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            else -> {
                // Any other layout manager, including none, makes every touch dispatch throw.
                throw IllegalArgumentException("layoutManager 类型异常")
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Only a scroll with positive dx, toward later items, sets the flag; a purely vertical
        // scroll clears it.
        slidingToLast = dx > 0
    }

    fun setSlidingToLast(slidingToLast: Boolean) {
        this.slidingToLast = slidingToLast
    }
}
