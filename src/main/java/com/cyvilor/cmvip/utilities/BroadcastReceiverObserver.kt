/*
 * Unregisters one receiver from a LocalBroadcastManager when the observed lifecycle reaches
 * ON_DESTROY. Callers must register the receiver themselves and add this observer to that
 * lifecycle.
 */
package com.cyvilor.cmvip.utilities

import android.content.BroadcastReceiver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class BroadcastReceiverObserver(
    private val broadcastManager: LocalBroadcastManager,
    private val receiver: BroadcastReceiver
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        broadcastManager.unregisterReceiver(receiver)
    }
}
