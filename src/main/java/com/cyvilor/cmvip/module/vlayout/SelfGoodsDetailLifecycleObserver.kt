/*
 * Ties the adapter's delayed runnable to the lifecycle. On resume it posts adapter.runnable on
 * adapter.helper after adapter.duration(), and on pause it removes it, so a pending run is
 * cancelled while paused.
 */
package com.cyvilor.cmvip.module.vlayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class SelfGoodsDetailLifecycleObserver internal constructor(private val adapter: SelfGoodsDetailAdapter) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        adapter.helper
            .postDelayed(adapter.runnable, adapter.duration())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        adapter.helper.removeCallbacks(adapter.runnable)
    }
}
