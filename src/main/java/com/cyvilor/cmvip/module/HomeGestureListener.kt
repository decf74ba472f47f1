/*
 * Turns a double tap on the home tab into the broadcast action_home_fragment_double_click, sent
 * through LifecycleBroadcast; MainActivity feeds it touches through HomeTabTouchListener.
 */
package com.cyvilor.cmvip.module

import android.view.GestureDetector
import android.view.MotionEvent
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast

/**
 * Function: 首页双击事件监听
 */
class HomeGestureListener(private val activity: MainActivity) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        //发送首页双击事件
        LifecycleBroadcast(activity).sendBroadcast("action_home_fragment_double_click")
        return true
    }
}
