/*
 * Click handler that opens the payment dialog and, once a pay type is chosen, creates an order for
 * the first SKU. onClick builds a join point from the shared static part and hands an
 * ActivityClickInvocation to AspectManager.aroundJoinPoint. That closure later calls onClickBody,
 * which does the real work.
 */
package com.cyvilor.cmvip.module.order

import android.text.TextUtils
import android.view.View
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.widget.PaymentDialog
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import io.github.evnevan.android.utilities.ToastUtils

internal class PayTypeDialogListener(private val activity: ConfirmOrderActivity) : View.OnClickListener {

    companion object {
        /**
         * One static part is shared by all instances and built once when the companion
         * initialises.
         */
        private var onClickJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val fac = Factory(
                    "ConfirmOrderActivity.kt",
                    PayTypeDialogListener::class.java
            )
            onClickJoinPoint = fac.makeSJP("method-execution", fac.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.order.ConfirmOrderActivity\$initVariables\$4", "android.view.View", "it", "", "void"), 107)
        }

        @JvmStatic
        @JvmName("onClickBody")
        fun onClickBody(payTypeDialogListener: PayTypeDialogListener, view: View?, joinPoint: JoinPoint?) {
            // The dialog callback writes isPay and payType onto the activity before the address
            // check, so both are set even when no order is created. OpenPayResultCallback later
            // reads payType to pick its label.
            PaymentDialog.show(payTypeDialogListener.activity).callback = {
                payType ->
                payTypeDialogListener.activity.isPay = true
                payTypeDialogListener.activity.payType = payType
                var memberInfo  = RealmUserManager.instance.userInfo
                val sku = payTypeDialogListener.activity.order.skuList[0]
                if (!TextUtils.isEmpty(payTypeDialogListener.activity.addressId)) {
                    // An order needs a non-empty addressId, which AddressChangedCallback sets; the
                    // member's invite code goes along with the chosen pay type.
                    payTypeDialogListener.activity.model.createOrder(payTypeDialogListener.activity, sku.skuId, sku.number, payTypeDialogListener.activity.addressId.toString(),
                            inviteCode = memberInfo.inviteCode, payType = payType)
                } else {
                    ToastUtils.show("请选择地址")
                }
            }
        }
    }

    // The click body runs through the aspect's around advice.
    override fun onClick(view: View?) {
        val joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view)
        AspectManager.aspectOf().aroundJoinPoint(ActivityClickInvocation(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
