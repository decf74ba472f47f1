/*
 * Cancel-button listener for AutoSearchCouponDialogFragment. onClick does not dismiss directly. It
 * wraps the click in a CancelClickWrapper closure and hands it to AspectManager's around-click
 * advice, so dismissDialog runs only when that closure is run.
 */
package com.cyvilor.cmvip.module.common.ui

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class CouponDialogCancelClickListener(private val fragment: AutoSearchCouponDialogFragment) : View.OnClickListener {

  override fun onClick(it: View) {
    val clickJoinPoint = Factory.makeJP(joinPoint, this, this, it)
    // The array order must match the indexes CancelClickWrapper casts: listener at 0, view at 1,
    // join point at 2.
    AspectManager.aspectOf().aroundClick(CancelClickWrapper(arrayOf<Any?>(this, it, clickJoinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {

    private var joinPoint: JoinPoint.StaticPart? = null

    /**
     * Fills the shared static joinPoint once, when the companion is initialized and before any
     * onClick reads it.
     */
    init {
      prepareJoinPoint()
    }

    private fun prepareJoinPoint() {
      val factory = Factory("AutoSearchCouponDialogFragment.kt", CouponDialogCancelClickListener::class.java)
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.common.ui.AutoSearchCouponDialogFragment\$initVariables\$1", "android.view.View", "it", "", "void"), 49)
    }

    @JvmStatic
    internal fun dismissDialog(listener: CouponDialogCancelClickListener, view: View, currentJoinPoint: JoinPoint) {
      // This is the only action taken; the view and join point are received but not read.
      listener.fragment.dismiss()
    }
  }
}
