package com.cyvilor.cmvip.module.detail

import android.view.View

open class CopyShareClickCall(state: Array<Any?>) : i.a.b.a.a_2(state) {
   override fun a(args: Array<Any?>?): Any? {
      // Slots are listener, view and join point, in the order CopyShareTextListener packs them.
      val state = this.a
      CopyShareTextListener.copyShareText(
         state[0] as CopyShareTextListener,
         state[1] as View,
         state[2] as i.a.a.a_2
      )
      return null
   }
}
