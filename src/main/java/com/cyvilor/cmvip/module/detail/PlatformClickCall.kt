package com.cyvilor.cmvip.module.detail

import android.view.View

open class PlatformClickCall(state: Array<Any?>) : i.a.b.a.a_2(state) {
   override fun a(args: Array<Any?>?): Any? {
      // Slots are listener, view and join point, cast as ShareTutorialClickListener expects.
      val state = this.a
      ShareTutorialClickListener.openShareTutorial(
         state[0] as ShareTutorialClickListener,
         state[1] as View,
         state[2] as i.a.a.a_2
      )
      return null
   }
}
