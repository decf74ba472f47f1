package com.cyvilor.cmvip.module.personal.withdraw

import android.view.View

open class PromotionRewardClickClosure(args: Array<Any?>): i.a.b.a.a_2(args) {
   override fun a(args: Array<Any?>?): Any? {
      val state = this.a
      // Unpacks the array in the order onClick built it: listener, view, joinPoint.
      PromotionRewardClickListener.selectPromotionReward(state[0] as PromotionRewardClickListener, state[1] as View, state[2] as i.a.a.a_2)
      return null
   }
}
