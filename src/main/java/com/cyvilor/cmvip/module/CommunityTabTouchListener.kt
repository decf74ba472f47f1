/*
 * Passes every touch on the tab view to the given GestureDetector and returns its result as
 * whether the touch was consumed.
 */
package com.cyvilor.cmvip.module

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Function: 社区双击事件监听的touch
 */
class CommunityTabTouchListener(private val gesture: GestureDetector) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gesture.onTouchEvent(event)
    }
}
