/*
 * Hosts five VIP order-list pages, one per status, under a TabLayout. newInstance stores the shop
 * type, order type and starting tab index as arguments. a() builds one OrderListFragment for each
 * status from 0 to 4 and attaches OrderTypeTabAdapter through the child fragment manager. It then
 * links the tabs to the pager and jumps to the stored index.
 */
package com.cyvilor.cmvip.module.personal.order

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import com.google.android.material.tabs.TabLayout
import io.github.evnevan.android.core.BaseFragment

/**
 * VIP订单，会有5个状态
 */
class VipOrderTypeFragment : BaseFragment<ViewDataBinding>() {

  companion object {
    fun newInstance(orderShopName: Int, orderType: Int, index: Int = 0): VipOrderTypeFragment {
      return VipOrderTypeFragment().apply {
        val bundle = Bundle()
        bundle.putInt("orderShopName", orderShopName)
        bundle.putInt("orderType", orderType)
        bundle.putInt("index", index)
        arguments = bundle
      }
    }
  }

  /**
   * Tab titles are in status order 0 to 4, and the list must match fragments in length because the
   * adapter indexes both by position.
   */
  val titles = arrayListOf("全部", "待付款", "待发货", "待收货", "已完成")

  val fragments = arrayListOf<Fragment>()
  override fun a(container: View, savedInstanceState: Bundle?) {
    val orderShopName = arguments!!.getInt("orderShopName")
    val orderType = arguments!!.getInt("orderType")
    val index = arguments!!.getInt("index")
    // Status arguments 0 to 4 match VIP_ORDER_STATUS_ALL through VIP_ORDER_STATUS_COMPLETE, in tab
    // order.
    val jdTotalFragment = OrderListFragment.newInstance(orderShopName, orderType, 0)
    val jdPayFragment = OrderListFragment.newInstance(orderShopName, orderType, 1)
    val jdShipFragment = OrderListFragment.newInstance(orderShopName, orderType, 2)
    val jdReceiptFragment = OrderListFragment.newInstance(orderShopName, orderType, 3)
    val jdFinishFragment = OrderListFragment.newInstance(orderShopName, orderType, 4)
    fragments.add(jdTotalFragment)
    fragments.add(jdPayFragment)
    fragments.add(jdShipFragment)
    fragments.add(jdReceiptFragment)
    fragments.add(jdFinishFragment)

    requireView().findViewById<ViewPager>(R.id.viewPager)
        .offscreenPageLimit = 6
    requireView().findViewById<ViewPager>(R.id.viewPager)
        .adapter = OrderTypeTabAdapter(this, childFragmentManager)
    requireView().findViewById<TabLayout>(R.id.tabLayout)
        .setupWithViewPager(requireView().findViewById(R.id.viewPager))
    // This is set after setupWithViewPager so the tab row follows the jump; the index defaults to
    // 0, which is the all-orders tab.
    requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = index
  }

  override fun c(): Int {
    return R.layout.fragment_vip_order_type
  }
}
