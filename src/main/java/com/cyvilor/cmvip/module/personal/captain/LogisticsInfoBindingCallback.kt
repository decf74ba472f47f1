/*
 * Fills the logistics screen from model.orderDetail each time the observed property changes. It
 * loads the first product's image with rounded corners, maps the numeric logistic status to a
 * label, and writes the product count, status, courier company and tracking number into their text
 * views.
 */
package com.cyvilor.cmvip.module.personal.captain

import androidx.databinding.Observable

class LogisticsInfoBindingCallback(private val activity: LogisticsInfoActivity) :
  Observable.OnPropertyChangedCallback() {

  override fun onPropertyChanged(
    sender: Observable?,
    propertyId: Int
  ) {
    // Throws if orderDetail is still null when the callback fires.
    val orderDetail = activity.model.orderDetail.get()!!
    val product = orderDetail.products?.let { it.firstOrNull() }
    if (product != null) {
      activity.manager.a(activity.ivGoodImg, product.imgUrl, RoundCornerConfigurator)
    }

    // Codes 1 to 6 each have a label, and any other code leaves only the prefix in the status
    // text.
    val logisticsStatus = when (orderDetail.logisticStatus) {
      1 -> "待揽件"
      2 -> "已揽件"
      3 -> "运输中"
      4 -> "派送中"
      5 -> "待取件"
      6 -> "已签收"
      else -> {
        ""
      }
    }

    // A null product list is counted as 0 items.
    activity.goodCount.text = "共${orderDetail.products?.size ?: 0}件商品"
    activity.tvLogisticsStatue.text = "物流状态：$logisticsStatus"
    activity.tvCourierCompany.text = "快递公司：${orderDetail.trackingCompanyName}"
    activity.tvCourierCode.text = "快递单号：${orderDetail.trackingNumber}"
  }
}
