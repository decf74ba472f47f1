/*
 * Composes the module's d() transformer onto an upstream Observable, then uses observeOn so
 * downstream items arrive on the ThreadPools.MAIN scheduler.
 */
package com.cyvilor.cmvip.lanuch.provider

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.utilities.ThreadPools

internal class ModuleTransformer<T>(private val module: LifeCycleViewModule) : ObservableTransformer<T, T> {

  override fun apply(upstream: Observable<T>): Observable<T> {
    return upstream
        .compose(module.d())
        .observeOn(ThreadPools.MAIN.scheduler())
  }
}
