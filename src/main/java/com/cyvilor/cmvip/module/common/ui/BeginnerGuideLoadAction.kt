/*
 * When invoked as a no-argument action, it calls adapter.b().b().c() and then passes adapter.b()
 * and adapter.b().b() to activity.onLoad.
 */
package com.cyvilor.cmvip.module.common.ui

import io.github.evnevan.android.adapter.l

class BeginnerGuideLoadAction(private val activity: BeginnerGuideActivity, private val adapter: l) : () -> Unit {
  override fun invoke() {
    loadGuide()
  }

  private fun loadGuide() {
    adapter.b().b().c()
    activity.onLoad(adapter.b(), adapter.b().b())
  }
}
