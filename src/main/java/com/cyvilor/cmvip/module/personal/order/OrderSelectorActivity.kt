/*
 * Shows a vertical list of four order categories, each an icon with a label. The list is filled in
 * initVariables and bound through OrderTypeAdapter.
 */
package com.cyvilor.cmvip.module.personal.order

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.ViewIdDelegate

@StatusColor(isFitSystem = true, isDarkMode = true, isTrans = true, value = R.color.ui_colorWhite)
class OrderSelectorActivity : AbstractSwipeBackActivity<ViewDataBinding>() {
  /**
   * Both views are looked up by id through ViewIdDelegate.
   */
  private val titleBar: UITitleBar by ViewIdDelegate(R.id.ui_title_bar)
  private val recyclerView: RecyclerView by ViewIdDelegate(R.id.recyclerView)
  /**
   * Holds the rows in display order; the adapter gets this same list.
   */
  private val data: ArrayList<OrderTypeBean> = ArrayList()
  /**
   * Assigned in initVariables, before the RecyclerView needs it.
   */
  private lateinit var adapter: OrderTypeAdapter

  override fun initVariables(savedInstanceState: Bundle?) {
    // The order of these adds is the on-screen order, so the first entry sits at adapter position
    // 0.
    data.add(OrderTypeBean(R.mipmap.ic_list_ziying, "自营商品订单"))
    data.add(OrderTypeBean(R.drawable.ui_ic_jd_order, "京东订单"))
    data.add(OrderTypeBean(R.drawable.ui_ic_tb_order, "淘宝订单"))
    data.add(OrderTypeBean(R.drawable.ui_ic_pdd_roder, "拼多多订单"))

    adapter = OrderTypeAdapter(this, data)
    recyclerView.adapter = adapter
    // A vertical, non-reversed list.
    recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
  }

  override fun getResId(): Int =
    R.layout.activity_order_selector
}
