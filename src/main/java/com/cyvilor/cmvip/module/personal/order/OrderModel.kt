/*
 * Loads pages of orders for the order list screens as a PageLoader. Callers set the filter (tab,
 * type, status), the date and the dateMode, and call initPageState before any page loads. On each
 * load, tab 3 fetches a monthly list from the VIP service. Every other tab builds a request and
 * sends it to the PDD or JD service. Each response goes to a page callback that gets the adapters
 * and the page state controller.
 */
package com.cyvilor.cmvip.module.personal.order

import android.annotation.SuppressLint
import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.entity.OrderEntity
import com.cyvilor.cmvip.data.entity.order.OrderItem
import com.cyvilor.cmvip.data.remote.JDService
import com.cyvilor.cmvip.data.remote.PDDService
import com.cyvilor.cmvip.data.remote.VIPService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.load.Adapters
import io.github.evnevan.android.load.PageLoader
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import java.text.SimpleDateFormat
import java.util.Date

class OrderModel(owner: LifecycleOwner) : LifeCycleViewModule(ComponentManager.getAppContext().applicationContext as Application, owner), PageLoader {
  /**
   * Each service is created lazily on first use. PDD and JD come from the NetworkManager
   * component; VIP comes from networkManager2.
   */
  private val pddService: PDDService by lazy { ComponentExt.getComponent(NetworkManager::class.java).create(PDDService::class.java) }
  private val jdService: JDService by lazy { ComponentExt.getComponent(NetworkManager::class.java).create(JDService::class.java) }
  private val vipService: VIPService by lazy { ProgramNetworkManager.getInstance().networkManager2.create(VIPService::class.java) }

  /**
   * 0 means no status filter; the monthly request then sends an empty string.
   */
  private var status: Int = 0
  /**
   * Lateinit: a load before initPageState throws when the callback is built.
   */
  lateinit var pageStateObservable: PageStateController
  /**
   * 0 sends the date as year-month; any other value sends year-month-day.
   */
  var dateMode = 0
  /**
   * Default 1 sends requests to fetchPddOrders.
   */
  private var tab: Int = 1
  private var type: Int = 1
  var date: Date = Date()

  val loadingState = ObservableBoolean(false)
  val orderItemList = DiffObservableList<OrderItem>(OrderItemDiffCallback())
  val orderEntityList = DiffObservableList<OrderEntity>(OrderEntityDiffCallback())


  override fun defaultValue(): Any {
    return 1
  }

  override fun onLoad(adapters: Adapters, pager: Pager) {
    // Tab 3 never reaches requestOrders, which would reject it.
    if (tab == 3) {
      loadMonthlyOrders(adapters, pager)
    } else {
      loadOrderItems(adapters, pager)
    }
  }

  fun setFilter(
    tab: Int, type: Int,
    status: Int
  ) {
    // Only stores the values; nothing reloads until the next onLoad.
    this.tab = tab
    this.type = type
    this.status = status
  }

  fun initPageState(pageStateLayout: PageStateLayout) {
    pageStateObservable = PageStateController(pageStateLayout, PageState.LOADING)
  }

  private fun loadOrderItems(adapters: Adapters, pager: Pager) {
    requestOrders(adapters, pager)
      .compose(NetworkServiceProvider.transformer(this))
      .subscribe(OrderPageCallback(this, adapters, adapters, pageStateObservable))
  }

  private fun loadMonthlyOrders(adapters: Adapters, pager: Pager) {
    val sampleDatFormat = SimpleDateFormat("yyyy-MM")
    // Only the year and month of date are sent, so any day in a month gives the same list.
    val now = sampleDatFormat.format(date.getTime())

    // Status 0 is sent as "" and any other status as its digits, for example 2 as "2". A
    // pager.value that is not an Int throws ClassCastException.
    vipService.requestOrderList(
      now,
      type, pager.value as Int, if (status == 0) "" else status.toString()
    )
      .compose(NetworkServiceProvider.transformer(this))
      .subscribe(OrderItemPageCallback(this, adapters, adapters, pageStateObservable))
  }

  @SuppressLint("SimpleDateFormat")
  private fun requestOrders(adapters: Adapters, pager: Pager) =
    NetworkServiceProvider.buildRequest(
      "type" to type,
      "status" to status,
      "page" to pager.value,
      "pagesize" to 10,
      "date" to if (dateMode == 0) {
        SimpleDateFormat("yyyy-MM").format(date)
      } else {
        SimpleDateFormat("yyyy-MM-dd").format(date)
      }
    ).let {
      // Tab 0 goes to fetchUserOrders, 1 to fetchPddOrders and 2 to requestJdongOrders. Any other
      // tab throws IllegalArgumentException.
      when (tab) {
        0 -> pddService.fetchUserOrders(it)
        1 -> pddService.fetchPddOrders(it)
        2 -> jdService.requestJdongOrders(it)
        else -> {
          throw IllegalArgumentException("订单元数据不正确")
        }
      }
    }

  companion object
}
