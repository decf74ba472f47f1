package com.cyvilor.cmvip.module.detail

import android.view.View

open class DispatchClickCall(state: Array<Any?>) : i.a.b.a.a_2(state) {
   override fun a(args: Array<Any?>?): Any? {
      // Slots are listener, view and join point, cast as PlatformBuyClickListener expects.
      val state = this.a
      PlatformBuyClickListener.dispatchPlatformClick(
         state[0] as PlatformBuyClickListener,
         state[1] as View,
         state[2] as i.a.a.a_2
      )
      return null
   }
}
