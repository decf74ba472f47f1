package com.cyvilor.cmvip.lanuch.provider

import e.a.r
import e.a.v
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.utilities.f_2

internal class ModuleTransformer<T>(private val module: LifeCycleViewModule) : v<T, T> {

  override fun a(upstream: r<T>): r<T> {
    return upstream
        .a(module.d())
        .a(f_2.c.a())
  }
}
