/*
 * Fills one row per product of an OrderDetail with its image, name, SKU text, count and price, for
 * OrderListLayout to display.
 */
package com.cyvilor.cmvip.module.personal.order

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.order.OrderDetail
import com.cyvilor.cmvip.module.common.ui.OrderListLayout
import com.cyvilor.cmvip.utilities.formatPrice
import io.github.evnevan.pineapple.n
import io.github.evnevan.pineapple.MiddlewareView

class OrderProductAdapter internal constructor(
    private val detail: OrderDetail
) : OrderListLayout.Adapter() {

  /**
   * A null product list gives zero rows, so bindView is never reached with null products.
   */
  override fun getItemCount(): Int = detail.products?.size ?: 0

  @SuppressLint(value = ["SetTextI18n"])
  override fun bindView(itemView: View, position: Int) {

    // The non-null assertion relies on getItemCount having returned a count above zero, which
    // happens only when products is non-null.
    val t = detail.products!![position]

    itemView.apply {
      n.c.a().a(findViewById<MiddlewareView>(R.id.imageView), t.imgUrl, FitCenterOptions)

      findViewById<TextView>(R.id.tvGoodName).text = t.name

      findViewById<TextView>(R.id.tvGoodSku).text = t.propertiesName

      findViewById<TextView>(R.id.tvGoodCount).text = "x${t.number}"

      // costPrice goes through formatPrice as a string and is prefixed with the yen sign.
      findViewById<TextView>(R.id.tvGoodPrice).text = "\u00a5${t.costPrice.toString().formatPrice()}"
    }
  }

  override fun getItemLayoutId(): Int = R.layout.item_good_order_detial
}
