/*
 * Handles taps on the address block of ConfirmOrderActivity by routing them through
 * AspectManager.aroundClick. onClick pairs the view with a join point made from the companion's
 * static part and wraps both in an AddressClickInvoker. When the aspect proceeds, startAddressList
 * opens AddressListActivity from the owning activity.
 */
package com.cyvilor.cmvip.module.order

import android.content.Intent
import android.view.View
import com.cyvilor.libaspect.AspectManager

internal class AddressClickListener(private val activity: ConfirmOrderActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val point = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, v)
        AspectManager.aspectOf().aroundClick(AddressClickInvoker(arrayOf(this, v, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {

        private var joinPoint: org.aspectj.lang.JoinPoint.StaticPart? = null

        private fun initJoinPoints() {
            val factory = org.aspectj.runtime.reflect.Factory("ConfirmOrderActivity.kt", AddressClickListener::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.order.ConfirmOrderActivity\$initVariables\$1", "android.view.View", "it", "", "void"), 95)
        }

        /**
         * Fills joinPoint on first use of the companion, before any click can read it.
         */
        init {
            initJoinPoints()
        }

        internal fun startAddressList(listener: AddressClickListener, v: View, joinPoint: org.aspectj.lang.JoinPoint) {
            val intent = Intent(listener.activity, AddressListActivity::class.java)
            listener.activity.startActivity(intent)
        }
    }
}
