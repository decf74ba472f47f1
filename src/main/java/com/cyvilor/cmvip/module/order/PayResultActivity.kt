/*
 * Shows the outcome of a payment from intent extras. It sets a success or failure icon, message
 * and title, then the pay type label and the amount, and wires the return and view-order buttons.
 * Senders such as OpenPayResultCallback fill the KEY_ extras, and a missing KEY_TYPE counts as
 * success.
 */
package com.cyvilor.cmvip.module.order

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.formatPrice
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity

@StatusColor(R.color.ui_colorWhite,
        isTrans = true,
        isFitSystem = true,
        isDarkMode = true
)
@SuppressLint("Registered")
class PayResultActivity : AbstractActivity<ViewDataBinding>() {

    /**
     * Result types and extra keys; senders and this screen must use the same names.
     */
    companion object {
        const val TYPE_SUCCESS = 1
        const val TYPE_FAILURE = 2

        const val KEY_TYPE = "key_type"
        const val KEY_FORMPAGE = "form_page"
        const val KEY_ORDERID = "orderid"
        const val KEY_PAYTYPE = "key_paytype"
        const val KEY_MONEY = "key_money"
    }

    override fun getResId(): Int = R.layout.activity_payresult

    @SuppressLint("SetTextI18n")
    override fun initVariables(savedInstanceState: Bundle?) {
        val intExtra = intent.getIntExtra(KEY_TYPE, TYPE_SUCCESS)
        val formPage = intent.getStringExtra(KEY_FORMPAGE)
        val orderId = intent.getStringExtra(KEY_ORDERID)
        val payType = intent.getStringExtra(KEY_PAYTYPE)
        val money = intent.getStringExtra(KEY_MONEY)
        // The view-order button is hidden only when KEY_FORMPAGE holds ConfirmPayActivity's
        // qualified name; any other value, or none, shows it.
        if (formPage == ConfirmPayActivity::class.qualifiedName) {
            findViewById<Button>(R.id.btnLook).visibility = View.GONE
        } else {
            findViewById<Button>(R.id.btnLook).visibility = View.VISIBLE
        }
        // Only TYPE_SUCCESS gives the success layout; TYPE_FAILURE or any other number shows
        // failure.
        if (intExtra == TYPE_SUCCESS) {
            findViewById<ImageView>(R.id.imgState).setImageResource(R.mipmap.ic_pay_success)
            findViewById<TextView>(R.id.txtState).text = "恭喜！你已支付成功"
            findViewById<UITitleBar>(R.id.titleBar).setTitle("支付成功")
        } else {
            findViewById<ImageView>(R.id.imgState).setImageResource(R.mipmap.ic_pay_fail)
            findViewById<TextView>(R.id.txtState).text = "订单未支付或支付失败"
            findViewById<UITitleBar>(R.id.titleBar).setTitle("支付失败")
        }
        findViewById<TextView>(R.id.txtPayType).text = payType
        // The amount string is divided by 100 before formatting; for example, "1500.0" becomes
        // 15.0 and reaches formatPrice as "15.0".
        findViewById<TextView>(R.id.txtPayMoney).text = "￥${(money.toDouble() / 100).toString().formatPrice()}"
        findViewById<Button>(R.id.btnReturn).setOnClickListener(PayResultClickListener)
        // The order id is handed to the view-order listener as read from the extras.
        findViewById<Button>(R.id.btnLook).setOnClickListener(PayResultOrderDetailClickListener(orderId))
    }

}
