/*
 * Hosts two income list tabs in a ViewPager and owns the calendar and "yyyy-MM" format that the
 * month picker listeners read and write. The same fragment array goes to the pager adapter and the
 * calendar click listener. Because of that, a month picked later reaches the fragments actually on
 * screen.
 */
package com.cyvilor.cmvip.module.personal.income

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import kotlinx.android.synthetic.main.activity_income_list.*
import java.text.SimpleDateFormat
import java.util.Calendar

@StatusColor(isDarkMode = true, isFitSystem = true, isTrans = true)
class IncomeListActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * Starts at the current time and is mutated by CalendarSelectListener; it is never replaced.
     */
    val calendar: Calendar = Calendar.getInstance()
    val sampleDateFormat = SimpleDateFormat("yyyy-MM")

    override fun getResId(): Int = R.layout.activity_income_list

    /**
     * Fragment index 0 and 1 must match the title order below, since the adapter pairs them by
     * position.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        val fragments = arrayOf(
            IncomeListFragment.newInstance(0),
            IncomeListFragment.newInstance(1)
        )
        val titles = arrayOf("订单佣金", "充值奖励")

        // Supplies the prebuilt fragments and titles to the pager; tabLayout then takes its tabs
        // from getPageTitle.
        viewPager.adapter = IncomePagerAdapter(this, fragments, titles, supportFragmentManager)

        tabLayout.setupWithViewPager(viewPager)

        tvCalendar.setOnClickListener(CalendarClickListener(this, fragments))
    }
}
