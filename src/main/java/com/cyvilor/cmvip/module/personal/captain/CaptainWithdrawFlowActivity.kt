/*
 * Screen with two tabs of withdraw-flow fragments, pending-settlement commission and balance,
 * shown in a ViewPager linked to a TabLayout. A calendar text view opens a date picker through
 * ShowDatePickerListener. initVariables fills the fragment and title lists before wiring the
 * views, because the pager setup reads the fragment count.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bigkoo.pickerview.view.TimePickerView as j_2
import com.cyvilor.cmvip.R
import com.google.android.material.tabs.TabLayout
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.ViewIdDelegate
import io.github.evnevan.android.widget.TextViewPlus
import java.util.Date

@StatusColor(value = R.color.ui_colorWhite, isDarkMode = true, isFitSystem = true, isTrans = true)
class CaptainWithdrawFlowActivity : AbstractActivity<ViewDataBinding>() {

    val fragments = ArrayList<Fragment>()
    val mTabTitle = ArrayList<String>()
    private val viewPager: ViewPager by ViewIdDelegate(R.id.viewPager)
    private val tabLayout: TabLayout by ViewIdDelegate(R.id.tabLayout)

    override fun getResId(): Int {
        return R.layout.activity_captain_withdraw_flow
    }

    /**
     * Order matters: initView sets offscreenPageLimit from fragments.size, which would still be 0
     * if it ran before initFragment.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        initFragment()
        initView()
    }

    private fun initFragment() {
        // Clearing first keeps exactly two entries if setup runs again on the same instance.
        fragments.clear()
        fragments.add(CaptainWithdrawFlowFragment.newInstance(TYPE_PENDING_SETTLEMENT))
        fragments.add(CaptainWithdrawFlowFragment.newInstance(TYPE_SETTLED))

        // Titles line up with fragments by index: index 0 is pending settlement and index 1 is
        // balance.
        mTabTitle.clear()
        mTabTitle.add("待结算佣金")
        mTabTitle.add("余额")
    }

    lateinit var pvTime: j_2
    val tvCalendar: TextViewPlus by ViewIdDelegate(R.id.tv_calendar)

    /**
     * Holds the selected date and starts at the time the activity is created.
     */
    var currentDate = ObservableField(Date())

    private fun initView() {
        viewPager.adapter = WithdrawFlowPagerAdapter(this, supportFragmentManager)
        tabLayout.setupWithViewPager(viewPager, false)
        // With two fragments the limit is 2, so both tab pages stay alive while the user swipes.
        viewPager.offscreenPageLimit = fragments.size

        tvCalendar.setOnClickListener(ShowDatePickerListener(this))
    }

    companion object {
        // 待结算佣金
        const val TYPE_PENDING_SETTLEMENT = 1
        // 余额
        const val TYPE_SETTLED = 2
    }
}
