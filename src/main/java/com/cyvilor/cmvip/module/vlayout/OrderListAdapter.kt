/*
 * Renders order rows from an observable list and registers itself on that list at construction, so
 * changes to the list refresh it. Each row loads the shop image with the product image options. It
 * fills in the status, title, order id and creation date, plus three prices with a ¥ prefix. The
 * viewType given to the constructor decides whether the estimate price and its label appear.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableList
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.OrderEntity
import io.github.evnevan.android.adapter.BaseSubAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.observer.ListObserverAdapter
import io.github.evnevan.pineapple.ImageLoaderHolder
import io.github.evnevan.pineapple.MiddlewareView

class OrderListAdapter(private val context: Context, private val orders: ObservableList<OrderEntity>, private val viewType: Int) :
  BaseSubAdapter() {
  init {
    orders.addOnListChangedCallback(ListObserverAdapter(this))
  }

  private val imageLoader = ImageLoaderHolder.getInstance()
  override fun render(
    holder: BaseViewHolder,
    position: Int
  ) {
    val order = orders[position]
    val imageView = holder.findView(R.id.ivShopImage) as MiddlewareView
    imageLoader.loadImage(
      imageView, order.shopIamgeUrl,
      ProductImageOptionsConfigurer
    )
    holder.setText(R.id.tvOrderType, order.tkStatusStr)
    holder.setText(R.id.tvShopName, order.itemTitle)
    holder.setText(R.id.tvOrderId, order.orderId)
    holder.setText(R.id.tvCreateDate, order.createTime)
    // Prices are built with string templates only, so each field is printed after ¥ exactly as the
    // entity holds it, with no rounding or currency formatting.
    holder.setText(R.id.tvActualPrice, "¥${order.alipayTotalPrice}")
    holder.setText(R.id.tvEstimatePrice, "¥${order.pubSharePreFee}")
    holder.setText(R.id.tvBrokeragePrice, "¥${order.pubSharePreFee}")
    holder.setText(R.id.tvAfterSalesHelp,order.orderId)
    val tvEstimatePriceCon = holder.findView(R.id.tvEstimatePriceCon) as TextView
    val tvEstimatePrice = holder.findView(R.id.tvEstimatePrice) as TextView
    // Only viewType 2 shows the estimate pair; any other value hides both with GONE. One of the
    // branches runs on every bind, so recycled rows never keep visibility from a previous bind.
    if (viewType == 2){
      tvEstimatePriceCon.visibility = View.VISIBLE
      tvEstimatePrice.visibility = View.VISIBLE
    }else{
      tvEstimatePriceCon.visibility = View.GONE
      tvEstimatePrice.visibility = View.GONE
    }
  }

  override fun getItemCount(): Int = orders.size

  override fun getLayoutId(): Int = R.layout.item_personal_order
}
