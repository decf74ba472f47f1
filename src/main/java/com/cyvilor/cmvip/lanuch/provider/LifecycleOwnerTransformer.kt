package com.cyvilor.cmvip.lanuch.provider

import androidx.databinding.ViewDataBinding
import e.a.r
import e.a.v
import io.github.evnevan.android.core.e_2
import io.github.evnevan.android.utilities.f_2

internal class LifecycleOwnerTransformer<T>(private val lifecycleOwner: e_2<out ViewDataBinding>) : v<T, T> {

  override fun a(upstream: r<T>): r<T> {
    return upstream
        .a(lifecycleOwner.d())
        .a(f_2.c.a())
  }
}
