/*
 * Applies the fragment's d() transformer to an upstream Observable, then moves delivery onto the
 * ThreadPools.MAIN scheduler; observeOn comes last, so it decides the thread downstream code sees.
 */
package com.cyvilor.cmvip.lanuch.provider

import androidx.databinding.ViewDataBinding
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.github.evnevan.android.core.AbstractFragment
import io.github.evnevan.android.utilities.ThreadPools

internal class LifecycleOwnerTransformer<T>(private val lifecycleOwner: AbstractFragment<out ViewDataBinding>) : ObservableTransformer<T, T> {

  override fun apply(upstream: Observable<T>): Observable<T> {
    return upstream
        .compose(lifecycleOwner.d())
        .observeOn(ThreadPools.MAIN.scheduler())
  }
}
