/*
 * Turns a double tap on the community tab into the broadcast
 * action_community_fragment_double_click, sent through LifecycleBroadcast; MainActivity feeds it
 * touches through CommunityTabTouchListener.
 */
package com.cyvilor.cmvip.module

import android.view.GestureDetector
import android.view.MotionEvent
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast

/**
 * Function: 社区双击事件监听
 */
class CommunityGestureListener(private val activity: MainActivity) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        //发送社区双击事件
        LifecycleBroadcast(activity).sendBroadcast("action_community_fragment_double_click")
        // Returning true marks the double tap as consumed.
        return true
    }
}
