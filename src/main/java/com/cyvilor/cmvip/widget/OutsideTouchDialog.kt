/*
 * Dialog that dismisses itself on a touch-down outside its window and lets the owning fragment
 * react first through onOutsideTouch.
 */
package com.cyvilor.cmvip.widget

import android.app.Dialog
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration

class OutsideTouchDialog(context: Context, themeResId: Int, private val fragment: BaseDialogFragment<*>) : Dialog(context, themeResId) {
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (fragment.isCancelable && isShowing && event.action == MotionEvent.ACTION_DOWN && isOutsideTouch(event)) {
            fragment.onOutsideTouch()
            dismiss()
        }
        // Every touch that reaches here is consumed, even one that does not dismiss.
        return true
    }

    private fun isOutsideTouch(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = window!!.decorView
        // Example: with decor width 1080 and slop 16, x 1100 counts as outside, but x 1090 does
        // not.
        return x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop
    }
}
