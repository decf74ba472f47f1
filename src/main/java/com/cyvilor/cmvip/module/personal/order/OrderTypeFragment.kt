/*
 * Shows one shop's orders of one order type as three pager pages (all, paid and expired) under a
 * row of tab TextViews with a sliding underline. a() reads the values saved by newInstance, builds
 * the pages, and has initView attach the pager adapter and the page-change and tab click
 * listeners. Those listeners reach back into the internal fragments list, pager and tabs, switch
 * the page, and call updateTabSelection to mark one tab.
 */
package com.cyvilor.cmvip.module.personal.order

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import io.github.evnevan.android.core.BaseFragment
import io.github.evnevan.android.ext.FindViewById

class OrderTypeFragment : BaseFragment<ViewDataBinding>() {
    private lateinit var orderAllFragment: OrderListFragment//全部订单

    private lateinit var orderPaidFragment: OrderListFragment//已支付订单

    private lateinit var orderExpiredFragment: OrderListFragment//过期订单

    internal val fragments = arrayListOf<OrderListFragment>()

    private val tvLine: TextView by FindViewById(R.id.tvLine)

    internal val viewPagerOrderStatue: ViewPager by FindViewById(R.id.viewPagerOrderStatue)

    /**
     * Bound to R.id.tvMember, the ID that updateTabSelection checks for the All tab; tvStatuePaid
     * likewise uses R.id.tvDirect.
     */
    internal val tvStatueAll: TextView by FindViewById(R.id.tvMember)

    internal val tvStatuePaid: TextView by FindViewById(R.id.tvDirect)

    internal val tvStatueExpired: TextView by FindViewById(R.id.tvStatueExpired)

    companion object {
        const val ORDER_SHOP_NAME = "orderShopName"
        const val ORDER_TYPE = "orderType"
        // Both values go into the arguments Bundle, and a() reads them back under the same keys.
        fun newInstance(shopName: Int, orderType: Int): OrderTypeFragment {
            val fragment = OrderTypeFragment()
            val bundle = Bundle()
            bundle.putInt(ORDER_SHOP_NAME, shopName)
            bundle.putInt(ORDER_TYPE, orderType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun a(container: View, savedInstanceState: Bundle?) {
        // Without arguments the !! throws, and a Bundle missing either key yields 0.
        val orderShopName = arguments!!.getInt(ORDER_SHOP_NAME)
        val orderType = arguments!!.getInt(ORDER_TYPE)
        // The last argument is 0, 1 and 3 for the three pages, but their pager indices follow the
        // add order below as 0, 1 and 2, which the tab listeners set directly.
        orderAllFragment = OrderListFragment.newInstance(orderShopName, orderType, 0)
        orderPaidFragment = OrderListFragment.newInstance(orderShopName, orderType, 1)
        orderExpiredFragment = OrderListFragment.newInstance(orderShopName, orderType, 3)
        fragments.add(orderAllFragment)
        fragments.add(orderPaidFragment)
        fragments.add(orderExpiredFragment)

        //初始化界面
        initView()
        //默认选中全部
        updateTabSelection(tvStatueAll)
        viewPagerOrderStatue.currentItem = 0
        // With three pages, a limit equal to the count keeps every page attached while the user
        // swipes between them.
        viewPagerOrderStatue.offscreenPageLimit = fragments.size
    }

    override fun c(): Int {
        return R.layout.fragment_order_type
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initView() {
        viewPagerOrderStatue.adapter = OrderTypePagerAdapter(this, childFragmentManager)
        viewPagerOrderStatue.addOnPageChangeListener(OrderTypePageChangeListener(this))

        tvStatueAll.setOnClickListener(OrderTypeAllTabClickListener(this))

        tvStatuePaid.setOnClickListener(OrderTypePaidTabClickListener(this))

        tvStatueExpired.setOnClickListener(OrderTypeExpiredTabClickListener(this))
    }

    /**
     * Clears all three tabs first so that exactly one ends up selected when v has a tab ID. Any
     * other ID leaves no tab selected and the underline where it was.
     */
    internal fun updateTabSelection(v: View) {
        tvStatueAll.isSelected = false
        tvStatuePaid.isSelected = false
        tvStatueExpired.isSelected = false
        when (v.id) {
            R.id.tvMember -> {
                tvStatueAll.isSelected = true
                moveIndicator(tvStatueAll)
            }
            R.id.tvDirect -> {
                tvStatuePaid.isSelected = true
                moveIndicator(tvStatuePaid)
            }
            R.id.tvStatueExpired -> {
                tvStatueExpired.isSelected = true
                moveIndicator(tvStatueExpired)
            }
            else -> {
            }
        }
    }

    private fun moveIndicator(selectedTextView: View) {


        val intArray = IntArray(2)
        tvLine.getLocationOnScreen(intArray)
        val tvLineLeft = intArray[0]
        val intArray2 = IntArray(2)
        selectedTextView.getLocationOnScreen(intArray2)


        val selectedLeft = (intArray2[0] + selectedTextView.width / 2 - tvLine.width / 2)
        // translationXBy is relative, and getLocationOnScreen already reflects earlier
        // translation, so each move is just the gap to the new target.
        tvLine.animate()
                .translationXBy((selectedLeft - tvLineLeft).toFloat())
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(200)
                .start()
    }

}
