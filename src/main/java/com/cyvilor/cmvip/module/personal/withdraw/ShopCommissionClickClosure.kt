/*
 * Resumes a shop-commission tab click once the aspect's around advice proceeds, unpacking
 * listener, view and join point from its state to call selectShopCommission.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.view.View

open class ShopCommissionClickClosure(args: Array<Any?>): org.aspectj.runtime.internal.AroundClosure(args) {
   override fun run(args: Array<Any?>?): Any? {
      val state = this.state
      ShopCommissionClickListener.selectShopCommission(state[0] as ShopCommissionClickListener, state[1] as View, state[2] as org.aspectj.lang.JoinPoint)
      return null
   }
}
