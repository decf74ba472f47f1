// Replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshHeader, not served): a header
// view shown above the list while it is pulled down and refreshing, told of each step.
package com.scwang.smartrefresh.layout.api

import android.view.View
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

interface RefreshHeader {
    fun getView(): View
    fun getSpinnerStyle(): SpinnerStyle
    fun setPrimaryColors(vararg colors: Int)
    fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int)
    fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int)
    fun onPulling(percent: Float, offset: Int, height: Int, maxDragHeight: Int)
    fun onReleasing(percent: Float, offset: Int, height: Int, maxDragHeight: Int)
    fun onReleased(refreshLayout: RefreshLayout?, height: Int, maxDragHeight: Int)
    fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int)

    /** Returns how long (ms) the header stays after the refresh has finished. */
    fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int
    fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState)
    fun isSupportHorizontalDrag(): Boolean
}
