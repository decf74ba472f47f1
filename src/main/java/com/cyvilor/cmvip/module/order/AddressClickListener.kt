package com.cyvilor.cmvip.module.order

import android.content.Intent
import android.view.View
import com.cyvilor.libaspect.AspectManager

internal class AddressClickListener(private val activity: ConfirmOrderActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // The click is not handled here; it is handed to AspectManager.aroundClick together with
        // this join point.
        val point = i.a.b.b.b_2.a(joinPoint, this, this, v)
        AspectManager.aspectOf().aroundClick(AddressClickInvoker(arrayOf(this, v, point)).a(69648))
    }

    companion object {

        /**
         * Built once, when the companion initialises, and shared by every instance.
         */
        private var joinPoint: i.a.a.a_2.a_3? = null

        private fun initJoinPoints() {
            val factory = i.a.b.b.b_2("ConfirmOrderActivity.kt", AddressClickListener::class.java)
            // These descriptor strings name the activity's first initVariables lambda, not this
            // class.
            joinPoint = factory.a("method-execution", factory.a("11", "onClick", "com.cyvilor.cmvip.module.order.ConfirmOrderActivity\$initVariables\$1", "android.view.View", "it", "", "void"), 95)
        }

        init {
            initJoinPoints()
        }

        /**
         * Only the listener's activity is used to start AddressListActivity.
         */
        internal fun startAddressList(listener: AddressClickListener, v: View, joinPoint: i.a.a.a_2) {
            val intent = Intent(listener.activity, AddressListActivity::class.java)
            listener.activity.startActivity(intent)
        }
    }
}
