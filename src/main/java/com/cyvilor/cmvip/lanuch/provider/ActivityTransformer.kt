/*
 * Wraps an upstream Observable with the activity's observableBindLifecycleWithSwitchSchedule
 * transformer, then hands items to the ThreadPools.MAIN scheduler, so every subscriber after this
 * compose receives them there.
 */
package com.cyvilor.cmvip.lanuch.provider

import androidx.databinding.ViewDataBinding
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.utilities.ThreadPools

internal class ActivityTransformer<T>(private val activity: AbstractActivity<out ViewDataBinding>) : ObservableTransformer<T, T> {

  override fun apply(upstream: Observable<T>): Observable<T> {
    return upstream
        .compose(activity.observableBindLifecycleWithSwitchSchedule())
        .observeOn(ThreadPools.MAIN.scheduler())
  }
}
