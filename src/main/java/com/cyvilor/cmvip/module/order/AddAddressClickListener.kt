/*
 * Handles taps on the empty-address hint of ConfirmOrderActivity by routing them through
 * AspectManager.aroundClick. onClick builds a join point from the static part that the companion
 * prepares, then wraps the listener, the view and that point in an AddAddressClickInvoker and
 * hands the closure to the aspect. The actual work sits in startAddAddress, which the invoker
 * calls when the aspect proceeds: it opens AddAddressActivity from the owning activity.
 */
package com.cyvilor.cmvip.module.order

import android.content.Intent
import android.view.View
import com.cyvilor.libaspect.AspectManager

internal class AddAddressClickListener(private val activity: ConfirmOrderActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val point = org.aspectj.runtime.reflect.Factory.makeJP(joinPoint, this, this, v)
        AspectManager.aspectOf().aroundClick(AddAddressClickInvoker(arrayOf(this, v, point)).linkClosureAndJoinPoint(69648))
    }

    companion object {

        private var joinPoint: org.aspectj.lang.JoinPoint.StaticPart? = null

        private fun initJoinPoints() {
            val factory = org.aspectj.runtime.reflect.Factory("ConfirmOrderActivity.kt", AddAddressClickListener::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.order.ConfirmOrderActivity\$initVariables\$2", "android.view.View", "it", "", "void"), 99)
        }

        /**
         * Runs once, on first use of the companion, so joinPoint is already set before any onClick
         * reads it.
         */
        init {
            initJoinPoints()
        }

        internal fun startAddAddress(listener: AddAddressClickListener, v: View, joinPoint: org.aspectj.lang.JoinPoint) {
            val intent = Intent(listener.activity, AddAddressActivity::class.java)
            intent.putExtra("from", 1)
            listener.activity.startActivity(intent)
        }
    }
}
