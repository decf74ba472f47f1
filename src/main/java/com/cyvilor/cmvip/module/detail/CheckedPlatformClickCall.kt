package com.cyvilor.cmvip.module.detail

import android.view.View

open class CheckedPlatformClickCall(state: Array<Any?>) : i.a.b.a.a_2(state) {
   override fun a(args: Array<Any?>?): Any? {
      // Slots are listener, view and join point, in the order PlatformClickListener packs them.
      val state = this.a
      PlatformClickListener.dispatchPlatformClick(
         state[0] as PlatformClickListener,
         state[1] as View,
         state[2] as i.a.a.a_2
      )
      return null
   }
}
