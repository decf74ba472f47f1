/*
 * Shows the captain's orders in tabs. Four OrderListFragment pages, for all, paid, settled and
 * expired orders, are built with the same order source and owner type. OrderPagerAdapter serves
 * them to the pager, and the tab strip takes its titles from the pager. The calendar label opens
 * the month picker through PvTimeClickListener.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bigkoo.pickerview.view.TimePickerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.personal.order.OrderListFragment
import com.cyvilor.cmvip.module.personal.order.PersonalOrderActivity
import com.google.android.material.tabs.TabLayout
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.ViewIdDelegate
import io.github.evnevan.android.widget.TextViewPlus
import java.util.Date

/** The captain's orders, one tab per order status, with a month picker. */
@StatusColor(value = R.color.ui_colorWhite, isDarkMode = true, isFitSystem = true, isTrans = true)
class CaptainOrderActivity : AbstractActivity<ViewDataBinding>() {

    val fragments = ArrayList<Fragment>()
    /**
     * Titles in the same order as the statuses below, so tab i names fragment i.
     */
    val mTabTitle = arrayListOf("全部", "已付款", "已结算", "已失效")
    private val viewPager: ViewPager by ViewIdDelegate(R.id.viewPager)
    private val tabLayout: TabLayout by ViewIdDelegate(R.id.tabLayout)
    val tvCalendar: TextViewPlus by ViewIdDelegate(R.id.tv_calendar)
    lateinit var pvTime: TimePickerView
    /**
     * Starts at the current date and time.
     */
    var currentDate = ObservableField(Date())

    /**
     * Uses the withdraw-flow layout, which has the pager, tab strip and calendar label.
     */
    override fun getResId(): Int = R.layout.activity_captain_withdraw_flow

    override fun initVariables(savedInstanceState: Bundle?) {
        // Cleared so that a second call does not double the pages.
        fragments.clear()
        listOf(
            PersonalOrderActivity.TYPE_ORDER_STATUE_ALL, PersonalOrderActivity.TYPE_ORDER_STATUE_PAID,
            PersonalOrderActivity.TYPE_ORDER_STATUE_SETTLED, PersonalOrderActivity.TYPE_ORDER_STATUE_EXPIRED
        ).forEach {
            fragments.add(OrderListFragment.newInstance(PersonalOrderActivity.TYPE_ORDER_TAOBAO, PersonalOrderActivity.TYPE_ORDER_MINE, it))
        }
        viewPager.adapter = OrderPagerAdapter(this, supportFragmentManager)
        tabLayout.setupWithViewPager(viewPager, false)
        // The limit equals the page count (4), so every tab's fragment stays alive.
        viewPager.offscreenPageLimit = fragments.size
        tvCalendar.setOnClickListener(PvTimeClickListener(this))
    }
}
