/*
 * Displays an order-details screen inflated from the layout that getResId returns, exposing its
 * receiver, address, user, status, goods, price and logistics views through bindView delegates.
 * The CaptainOrderModel is fetched lazily from a ViewModel provider scoped to this activity, and
 * status-bar styling comes from the class annotation.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.databinding.ViewDataBinding

import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.common.ui.OrderListLayout
import com.cyvilor.cmvip.widget.UITitleBar

import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.bindView
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

/**
 * Status-bar look is declared, not coded: the white colour resource with transparency, dark mode
 * and system fitting all enabled.
 */
@StatusColor(value = R.color.ui_colorWhite, isTrans = true, isDarkMode = true, isFitSystem = true)
class OrderDetailsActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    override fun getResId(): Int {
        return R.layout.activity_captain_order_details
    }

    /**
     * Every view below is resolved by id through a bindView delegate, so each id is expected in
     * the layout from getResId.
     */
    private val line by bindView<View>(R.id.line)
    private val line2 by bindView<View>(R.id.line2)
    private val titleBar by bindView<UITitleBar>(R.id.titleBar)
    private val tvReceiver by bindView<TextView>(R.id.tvReceiver)
    private val tvLocation by bindView<TextView>(R.id.tvLocation)
    private val tvAddress by bindView<TextView>(R.id.tvAddress)
    private val ivHead by bindView<MiddlewareView>(R.id.ivHead)
    private val tvUserName by bindView<TextView>(R.id.tvUserName)
    private val tvCaptainId by bindView<TextView>(R.id.tvCaptainId)
    private val tvOrderStatue by bindView<TextView>(R.id.tvOrderStatue)
    private val tvOrderCountdown by bindView<TextView>(R.id.tvOrderCountdown)
    private val orderGoods by bindView<OrderListLayout>(R.id.orderGoods)
    private val tvPriceExp by bindView<TextView>(R.id.tvPriceExp)
    private val tvPrice by bindView<TextView>(R.id.tvPrice)
    private val tvCouponExp by bindView<TextView>(R.id.tvCouponExp)
    private val tvCoupon by bindView<TextView>(R.id.tvCoupon)
    private val tvTotalExp by bindView<TextView>(R.id.tvTotalExp)
    private val tvTotal by bindView<TextView>(R.id.tvTotal)
    private val line4 by bindView<View>(R.id.line4)
    private val tvOrderCodeExp by bindView<TextView>(R.id.tvOrderCodeExp)
    private val tvCreateDate by bindView<TextView>(R.id.tvCreateDate)
    private val tvLogistic by bindView<TextView>(R.id.tvLogistic)


    private val imgManager = ImageLoaderManager.getInstance()

    /**
     * Created on first read because ViewModelProviders.of needs the activity attached to its
     * application; the provider keeps one instance for this activity across configuration changes.
     */
    val model: CaptainOrderModel by lazy {
        androidx.lifecycle.ViewModelProviders.of(this, io.github.evnevan.android.ext.LifecycleViewModelFactory(this)).get(CaptainOrderModel::class.java)
    }

    override fun initVariables(savedInstanceState: Bundle?) {

    }
}
