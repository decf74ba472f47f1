/*
 * Renders an OrderDetail onto OrderDetailActivity's views each time the observed value changes.
 * Every call rewrites the same views in a fixed order: first the price rows and payable total,
 * then the order times, then the goods list. After that, a branch on status sets the header text
 * and icon, shows or hides the logistics, remark and payment-time rows, and sets up the two action
 * buttons. It reads the activity's model and simpleDateFormat and drives the model's pay
 * countdown: status 1 starts it or cancels the order, while each other handled status stops it.
 * Because it touches views, values must be delivered on the main thread.
 */
package com.cyvilor.cmvip.module.personal.order

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.order.OrderDetail
import com.cyvilor.cmvip.module.common.ui.OrderListLayout
import com.cyvilor.cmvip.utilities.SpanUtils
import com.cyvilor.cmvip.utilities.formatPrice
import com.cyvilor.cmvip.widget.UISettingView
import io.github.evnevan.android.c_2
import io.github.evnevan.android.ext.a_2
import io.github.evnevan.android.widget.TextViewPlus
import java.util.Date

/**
 * Keeps no state of its own; every view is looked up through the activity on each change, so the
 * activity's layout must already be set when a value arrives.
 */
internal class OrderDetailObserver(private val activity: OrderDetailActivity) : Observer<OrderDetail> {

    /**
     * Each call rewrites the screen from t, so anything one status branch changes must be set
     * again by the others; a status not listed in the when leaves the previous branch's texts and
     * visibility in place.
     */
    override fun onChanged(t: OrderDetail) {
        // what is paid: the goods and the freight, less the coupon and the event offer
        val payable = t.totalPrice + t.shippingPrice - t.coupons.toDouble() - t.activityCoupons.toDouble()
        // Each price row is a ¥ prefix plus formatPrice's text; the goods and freight totals are
        // turned into strings first, while the coupon values are passed as they are.
        activity.findViewById<UISettingView>(R.id.settingTotalGood)
                .setRightText("¥" + formatPrice(t.totalPrice.toString()))
        activity.findViewById<UISettingView>(R.id.settingFreight)
                .setRightText("¥" + formatPrice(t.shippingPrice.toString()))
        activity.findViewById<UISettingView>(R.id.settingCoupon)
                .setRightText("¥" + formatPrice(t.coupons))
        activity.findViewById<UISettingView>(R.id.settingEventOffer)
                .setRightText("¥" + formatPrice(t.activityCoupons))
        // Worked example for payable: goods 100.0 plus freight 10.0, less coupon 5 and event offer
        // 2, gives 103.0, which is shown here and again in the total line below.
        activity.findViewById<UISettingView>(R.id.settingActualPayment)
                .setRightText("¥" + formatPrice(payable.toString()))
        activity.findViewById<UISettingView>(R.id.settingOrderNo).setRightText(t.orderId)
        // createtime and paytime are read as seconds and multiplied by 1000 to get Date's
        // milliseconds, so 1600000000 becomes 1600000000000, then formatted with the activity's
        // simpleDateFormat.
        activity.findViewById<UISettingView>(R.id.settingCommitTime)
                .setRightText(activity.simpleDateFormat.format(Date(t.createtime.toLong() * 1000L)))
        // The payment time is filled in for every status, but the branches for statuses 1 and -1
        // set this row to GONE.
        activity.findViewById<UISettingView>(R.id.settingPaymentTime)
                .setRightText(activity.simpleDateFormat.format(Date(t.paytime.toLong() * 1000L)))
        // The payment type is a fixed label and is not read from the order.
        activity.findViewById<UISettingView>(R.id.settingPayType).setRightText("在线支付")
        // Builds the total line as three spans: the label in ui_undefined_666666 at size 12, the
        // currency sign in ui_undefined_F90808 at 12, and the payable amount in
        // ui_undefined_F90808 at 16. Each colour and size call follows its own append.
        activity.findViewById<TextView>(R.id.tvTotalCostMoney)
                .text = SpanUtils(c_2.a()).append("合计:  ").setForegroundColor(
                ContextCompat.getColor(c_2.a(),
                        R.color.ui_undefined_666666)).setFontSize(a_2.b(12).toInt())
                .append("¥")
                .setForegroundColor(ContextCompat.getColor(c_2.a(), R.color.ui_undefined_F90808))
                .setFontSize(a_2.b(12).toInt())
                .append(formatPrice(payable.toString()))
                .setForegroundColor(ContextCompat.getColor(c_2.a(), R.color.ui_undefined_F90808))
                .setFontSize(a_2.b(16).toInt())
                .create()


        // A new OrderProductAdapter built from the whole order replaces the goods list on every
        // change.
        activity.findViewById<OrderListLayout>(R.id.orderGoods)
                .setAdapter(OrderProductAdapter(t))

        // Reset to 12 before the branch so that the 14 set for a pending order does not stay when
        // the same screen later shows another status.
        activity.findViewById<TextView>(R.id.tvRemark).textSize = 12f

        // Order status: -1 closed, 1 awaiting payment, 2 paid, 3 shipped, 4 completed
        when (t.status) {
            // Pending payment: logistics and payment time are hidden, and the operate button gets
            // a label but stays GONE, so only the pay button and the remark are shown.
            1 -> {
                activity.findViewById<TextView>(R.id.tvRemark).textSize = 14f
                activity.findViewById<TextViewPlus>(R.id.tvStatus).text = "订单待付款"
                activity.findViewById<TextViewPlus>(R.id.tvStatus)
                        .setCompoundDrawables(ContextCompat.getDrawable(c_2.a(),
                                R.mipmap.ui_ic_wait_pay)?.apply {
                            setBounds(0, 0, a_2.a(20), a_2.a(20))
                        }, null, null, null)

                activity.findViewById<ConstraintLayout>(R.id.layoutLogistics).visibility = View.GONE
                activity.findViewById<View>(R.id.logisticsLine).visibility = View.GONE

                activity.findViewById<TextView>(R.id.tvUsername).text = t.consignee
                activity.findViewById<TextView>(R.id.tvUserPhone).text = t.mobile
                activity.findViewById<TextView>(R.id.tvUserLocation).text = t.address

                activity.findViewById<TextView>(R.id.tvOrderOperate).text = "取消订单"
                activity.findViewById<TextView>(R.id.tvOrderOperate).visibility = View.GONE

                activity.findViewById<TextView>(R.id.tvOrderPay).text = "立即支付"

                activity.findViewById<TextView>(R.id.tvRemark).visibility = View.VISIBLE

                // A positive remaining time starts the model's countdown with that value; zero or
                // below calls cancelOrder instead of counting down.
                if (t.payRemainTimestamp > 0) {
                    activity.model.startCountDown(t.payRemainTimestamp)
                } else {
                    activity.model.cancelOrder()
                }

                activity.findViewById<UISettingView>(R.id.settingPaymentTime).visibility = View.GONE
            }
            4 -> {
                // Each handled status other than 1 first stops any countdown that an earlier
                // status 1 render started.
                activity.model.cancelCountDown()
                activity.findViewById<TextViewPlus>(R.id.tvStatus).text = "交易已完成"
                activity.findViewById<TextViewPlus>(R.id.tvStatus)
                        .setCompoundDrawables(ContextCompat.getDrawable(c_2.a(),
                                R.mipmap.ui_ic_share_qr_checked_false)?.apply {
                            setBounds(0, 0, a_2.a(20), a_2.a(20))
                        }, null, null, null)

                activity.findViewById<ConstraintLayout>(R.id.layoutLogistics).visibility = View.VISIBLE
                activity.findViewById<View>(R.id.logisticsLine).visibility = View.VISIBLE

                // Only the first route entry is shown; a null logisticInfo, a null route or an
                // empty list leaves the delivery texts as they were.
                t.logisticInfo?.route?.let { list ->
                    if (list.isNotEmpty()) {
                        activity.findViewById<TextView>(R.id.tvDeliveryLocation)
                                .text = list[0].remark

                        activity.findViewById<TextView>(R.id.tvDeliveryDate)
                                .text = list[0].acceptTime
                    }
                }


                activity.findViewById<TextView>(R.id.tvUsername).text = t.consignee
                activity.findViewById<TextView>(R.id.tvUserPhone).text = t.mobile
                activity.findViewById<TextView>(R.id.tvUserLocation).text = t.address

                activity.findViewById<TextView>(R.id.tvRemark).text = "感谢您在示例商城购物\n欢迎您下次再来"
                activity.findViewById<TextView>(R.id.tvRemark).visibility = View.VISIBLE

                // The whole action area is hidden for a completed order, while the other branches
                // show or hide its two buttons one by one.
                activity.findViewById<FrameLayout>(R.id.layoutOrderOperate).visibility = View.GONE

                activity.findViewById<UISettingView>(R.id.settingPaymentTime).visibility = View.VISIBLE
            }
            -1 -> {
                // Closed order: both buttons get labels but stay GONE, and tvRemark is hidden
                // unless a first route entry exists, in which case that entry's remark is shown in
                // it.
                activity.model.cancelCountDown()
                activity.findViewById<TextViewPlus>(R.id.tvStatus).text = "交易已关闭"
                activity.findViewById<TextViewPlus>(R.id.tvStatus)
                        .setCompoundDrawables(ContextCompat.getDrawable(c_2.a(),
                                R.mipmap.ui_ic_dialog_close)?.apply {
                            setBounds(0, 0, a_2.a(20), a_2.a(20))
                        }, null, null, null)

                activity.findViewById<ConstraintLayout>(R.id.layoutLogistics).visibility = View.GONE
                activity.findViewById<View>(R.id.logisticsLine).visibility = View.GONE

                activity.findViewById<TextView>(R.id.tvUsername).text = t.consignee
                activity.findViewById<TextView>(R.id.tvUserPhone).text = t.mobile
                activity.findViewById<TextView>(R.id.tvUserLocation).text = t.address

                activity.findViewById<TextView>(R.id.tvOrderOperate).text = "删除订单"
                activity.findViewById<TextView>(R.id.tvOrderOperate).visibility = View.GONE

                activity.findViewById<TextView>(R.id.tvOrderPay).text = "重新购买"
                activity.findViewById<TextView>(R.id.tvOrderPay).visibility = View.GONE

                activity.findViewById<TextView>(R.id.tvRemark).visibility = View.GONE

                activity.findViewById<UISettingView>(R.id.settingPaymentTime).visibility = View.GONE

                t.logisticInfo?.route?.let { list ->
                    if (list.isNotEmpty()) {
                        activity.findViewById<TextView>(R.id.tvRemark)
                                .text = list[0].remark
                        activity.findViewById<TextView>(R.id.tvRemark).visibility = View.VISIBLE
                    }
                }
            }
            2 -> {
                // Paid and waiting to ship: no logistics block, no buttons and no remark, but the
                // payment time row is shown.
                activity.model.cancelCountDown()
                activity.findViewById<TextViewPlus>(R.id.tvStatus).text = "已付款,等待发货"
                activity.findViewById<TextViewPlus>(R.id.tvStatus)
                        .setCompoundDrawables(ContextCompat.getDrawable(c_2.a(),
                                R.mipmap.ui_ic_wait_send_good)?.apply {
                            setBounds(0, 0, a_2.a(20), a_2.a(20))
                        }, null, null, null)

                activity.findViewById<ConstraintLayout>(R.id.layoutLogistics).visibility = View.GONE
                activity.findViewById<View>(R.id.logisticsLine).visibility = View.GONE


                activity.findViewById<TextView>(R.id.tvUsername).text = t.consignee
                activity.findViewById<TextView>(R.id.tvUserPhone).text = t.mobile
                activity.findViewById<TextView>(R.id.tvUserLocation).text = t.address

                activity.findViewById<TextView>(R.id.tvOrderOperate).text = "取消订单"
                activity.findViewById<TextView>(R.id.tvOrderOperate).visibility = View.GONE

                activity.findViewById<TextView>(R.id.tvRemark).visibility = View.GONE

                activity.findViewById<TextView>(R.id.tvOrderPay).visibility = View.GONE

                activity.findViewById<UISettingView>(R.id.settingPaymentTime).visibility = View.VISIBLE
            }
            3 -> {
                // Shipped: uses the same icon as status 2, puts the first route entry into the
                // logistics block, and shows both buttons with the texts set here.
                activity.model.cancelCountDown()
                activity.findViewById<TextViewPlus>(R.id.tvStatus).text = "待收货"
                activity.findViewById<TextViewPlus>(R.id.tvStatus)
                        .setCompoundDrawables(ContextCompat.getDrawable(c_2.a(),
                                R.mipmap.ui_ic_wait_send_good)?.apply {
                            setBounds(0, 0, a_2.a(20), a_2.a(20))
                        }, null, null, null)

                activity.findViewById<ConstraintLayout>(R.id.layoutLogistics).visibility = View.VISIBLE
                activity.findViewById<View>(R.id.logisticsLine).visibility = View.VISIBLE

                t.logisticInfo?.route?.let { list ->
                    if (list.isNotEmpty()) {
                        activity.findViewById<TextView>(R.id.tvDeliveryLocation)
                                .text = list[0].remark

                        activity.findViewById<TextView>(R.id.tvDeliveryDate)
                                .text = list[0].acceptTime
                    }
                }

                activity.findViewById<TextView>(R.id.tvUsername).text = t.consignee
                activity.findViewById<TextView>(R.id.tvUserPhone).text = t.mobile
                activity.findViewById<TextView>(R.id.tvUserLocation).text = t.address

                activity.findViewById<TextView>(R.id.tvOrderOperate).text = "查看物流"
                activity.findViewById<TextView>(R.id.tvOrderOperate).visibility = View.VISIBLE

                activity.findViewById<TextView>(R.id.tvRemark).visibility = View.GONE

                activity.findViewById<TextView>(R.id.tvOrderPay).text = "确认收货"
                activity.findViewById<TextView>(R.id.tvOrderPay).visibility = View.VISIBLE

                activity.findViewById<UISettingView>(R.id.settingPaymentTime).visibility = View.VISIBLE
            }
        }
    }
}
