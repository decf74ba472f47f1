/*
 * Handles the add button on the address list. onClick packs the listener, the view and a join
 * point into a closure and passes it to the aspect's aroundClick. startAddAddress holds the body,
 * which opens AddAddressActivity and sets the list activity's isAddAddress flag. The static
 * join-point part is built once in the companion's init, before any click can read it.
 */
package com.cyvilor.cmvip.module.order

import android.content.Intent
import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class AddressListAddClickListener(private val activity: AddressListActivity) : View.OnClickListener {
  // The click body runs through the aspect's around advice.
  override fun onClick(it: View) {
    val clickPoint = Factory.makeJP(joinPoint, this, this, it)
    AspectManager.aspectOf()
        .aroundClick(ClickHandlerInvocation(arrayOf<Any?>(this, it, clickPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    /**
     * Set once when the companion initializes, and read by makeJP on every click.
     */
    private var joinPoint: JoinPoint.StaticPart? = null

    init {
      initJoinPoints()
    }

    private fun initJoinPoints() {
      val factory = Factory("AddressListActivity.kt", AddressListAddClickListener::class.java)
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.order.AddressListActivity\$initVariables\$3", "android.view.View", "it", "", "void"), 111)
    }

    @JvmStatic
    internal fun startAddAddress(listener: AddressListAddClickListener, it: View, joinPoint: JoinPoint) {
      val intent = Intent(listener.activity, AddAddressActivity::class.java)
      listener.activity.startActivity(intent)
      listener.activity.isAddAddress = true
    }
  }
}
