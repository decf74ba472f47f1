/*
 * Turns local broadcasts into an RxJava stream tied to a LifecycleOwner. registerReceiver creates
 * a fresh receiver for the given actions, registers it with LocalBroadcastManager and removes it
 * again when the owner reaches ON_DESTROY. It returns the one PublishSubject that every receiver
 * of this instance feeds. sendBroadcast sends an Intent carrying only an action through the same
 * manager. Because the stream is a PublishSubject, a subscriber sees only intents that arrive
 * after it subscribes.
 */
package com.cyvilor.cmvip.module.personal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.github.evnevan.android.ComponentManager
import io.reactivex.subjects.PublishSubject

class LifecycleBroadcast(private val lifecycleOwner: LifecycleOwner) {

    private val subject = PublishSubject.create<Intent>()

    fun registerReceiver(vararg actions: String): PublishSubject<Intent> {
        val broadcastReceiver = createReceiver()
        // ON_DESTROY 时注销广播接收者
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                LocalBroadcastManager.getInstance(ComponentManager.CONTEXT)
                    .unregisterReceiver(broadcastReceiver)
            }
        })
        val filter = IntentFilter()
        // With no actions the filter matches nothing, so the receiver is registered but never
        // fires.
        actions.forEach { filter.addAction(it) }
        LocalBroadcastManager.getInstance(ComponentManager.CONTEXT)
            .registerReceiver(broadcastReceiver, filter)

        return subject
    }

    private fun createReceiver(): BroadcastReceiver {
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                subject.onNext(intent)
            }
        }
    }

    fun sendBroadcast(actions: String) {
        val intent = Intent(actions)
        LocalBroadcastManager.getInstance(ComponentManager.CONTEXT).sendBroadcast(intent)
    }

    companion object {
        /**
         * This does the same as the instance method but needs no instance or LifecycleOwner.
         */
        fun sendBroadcast(actions: String) {
            val intent = Intent(actions)
            LocalBroadcastManager.getInstance(ComponentManager.CONTEXT).sendBroadcast(intent)
        }
    }
}
