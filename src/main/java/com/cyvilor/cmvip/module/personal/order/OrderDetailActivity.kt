/*
 * Shows the details of one order. Setup registers the LiveData observers and click handlers first.
 * It then reads the order id from the intent and asks OrderDetailModel to load the detail. The
 * detail reloads on every resume as well, so the first display loads twice: once in setup and once
 * on the first resume. Clicks do nothing until a detail has arrived. After that, status 3 changes
 * both buttons: the operate button opens logistics instead of cancelling, and the pay button
 * confirms receipt instead of sharing.
 */
package com.cyvilor.cmvip.module.personal.order

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.module.personal.captain.LogisticsInfoActivity
import com.cyvilor.cmvip.manager.ShareManager
import com.cyvilor.cmvip.utilities.Navigator
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import java.text.SimpleDateFormat

@StatusColor(isFitSystem = true, isDarkMode = true, isTrans = true)
class OrderDetailActivity : AbstractSwipeBackActivity<ViewDataBinding>(), View.OnClickListener {

  internal val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

  /**
   * The model is created on first access, which happens in subscribeOnUI.
   */
  internal val model: OrderDetailModel by lazy(OrderDetailModelProvider(this))
  override fun getResId(): Int =
    R.layout.activity_order_detail

  override fun initVariables(savedInstanceState: Bundle?) {
    subscribeOnUI()
    // This must come before loadOrderDetail because the model's id is lateinit, and reading it
    // unset throws.
    model.parseIntent(intent)
    model.loadOrderDetail()
  }

  private fun subscribeOnUI() {
    // Minutes and seconds with Chinese unit suffixes, used to render the countdown value.
    val format = SimpleDateFormat("mm分ss秒")
    model.countdownLiveData.observe(this, RemainingTimeObserver(this, format))

    findViewById<TextView>(R.id.tvOrderOperate).setOnClickListener(this)
    // Reloads on every ON_RESUME, so a return from another screen shows fresh data.
    lifecycle.addObserver(object : LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
      fun onResume() {
        model.loadOrderDetail()
      }
    })
    findViewById<TextView>(R.id.tvOrderPay).setOnClickListener(this)
    model.orderDetail.observe(this, OrderDetailObserver(this))
    findViewById<ConstraintLayout>(R.id.layoutLogistics).setOnClickListener(this)
  }

  override fun onClick(v: View) {
    // Without a loaded detail there is no status to branch on, so every click is ignored.
    val detail = model.orderDetail.value ?: return
    when (v.id) {
      // Status 3 turns this button into a link to logistics; any other status cancels the order.
      R.id.tvOrderOperate -> if (detail.status != 3) {
        if (model.orderDetail.value != null) {
          model.cancelOrder()
        }
      } else {
        Navigator.launch(
          LogisticsInfoActivity::class.java,

          "id" to model.orderDetail.value!!.orderId
        )
      }
      R.id.tvOrderPay -> {
        // Status 3 asks for receipt confirmation. Any other status shares a mini-program page that
        // carries the order id and the user's token, with pay=open.
        if (detail.status == 3) {
          model.showConfirmReceiveDialog(this)
        } else {
          val userInfo = RealmUserManager.getInstance().userInfo
          ShareManager.getInstance()
            .shareMiniProgramWithType(
              getString(R.string.ui_app_name),
              "",
              getString(R.string.ui_app_name), ShareResultListener(this),
              "/pages/order/detail/main?order_id=${detail.orderId}&token=${userInfo.cmToken}&pay=open"
            )
        }
      }

      // Opens logistics for the loaded order, passing its orderId under the key "id".
      R.id.layoutLogistics -> if (model.orderDetail.value != null) {
        Navigator.launch(
          LogisticsInfoActivity::class.java,

          "id" to model.orderDetail.value!!.orderId
        )
      }
    }
  }
}
