/*
 * Holds the state of one order for the detail screen: its id, the loaded detail as LiveData, and a
 * countdown published as LiveData. parseIntent must run before any request, because every request
 * reads the lateinit id. Loading and cancelling go through OrderApi with d(), and their results
 * are handed to callback objects built around this model. A share result only triggers a reload.
 */
package com.cyvilor.cmvip.module.personal.order

import android.app.Application
import android.content.Intent
import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmvip.data.entity.order.OrderDetail
import com.cyvilor.cmvip.api.OrderApi
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ext.LifeCycleViewModule
import ui.dialog.ios.IosStyleDialog

class OrderDetailModel(lifecycleOwner: LifecycleOwner) : LifeCycleViewModule(ComponentManager.getAppContext().applicationContext as Application, lifecycleOwner){

  /**
   * Set only by parseIntent; reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var id:String //订单Id

  val orderDetail: MutableLiveData<OrderDetail> = MutableLiveData()

  private val orderService = ProgramNetworkManager.getInstance().networkManager2.create(OrderApi::class.java)

  private var countDownTimer: CountDownTimer? = null
  /**
   * Receives the values the countdown timer publishes; the activity observes it.
   */
  val countdownLiveData = MutableLiveData<Int>()


  fun cancelOrder() {
    orderService.cancelOrder(id)
      .compose(d())
      .subscribe(OrderRefreshCallback(this))

  }

  fun loadOrderDetail() {
    orderService.requestOrderDetail(id)
      .compose(d())
      .subscribe(OrderDetailCallback(this))
  }

  /**
   * Does nothing when no countdown has been started.
   */
  fun cancelCountDown() {
    countDownTimer?.cancel()
  }

  /**
   * 处理跳转
   */
  fun parseIntent(intent: Intent) {
    id = intent.getStringExtra("id")
  }

  /***
   * 开始计时器
   */
  fun startCountDown(remainedTime: Int) {
    // Stops any earlier timer so only one ticks at a time and ticks never stack.
    countDownTimer?.cancel()
    // The total runs in milliseconds with one tick per second; for example, 90 gives 90000 ms.
    // Multiplying by 1000L keeps the product in Long.
    countDownTimer = OrderCountDownTimer(this, remainedTime, remainedTime * 1000L, 1000L)
      .apply {
        start()
      }
  }

  /***
   * 显示确认收货dialog
   */
  fun showConfirmReceiveDialog(activity: AppCompatActivity) {
    // Empty title with a confirm and a cancel button. The confirm action receives this model and
    // the activity, and the class name serves as the fragment tag.
    IosStyleDialog.newInstance("", "是否确认收货", "确认", "取消", OrderDetailConfirmAction(this, activity))
      .show(activity.supportFragmentManager, IosStyleDialog::class.java.name)
  }

  /** A share of the order, whatever its outcome, may have changed it: load it again. */
  fun onShareResult() = loadOrderDetail()

  companion object
}
