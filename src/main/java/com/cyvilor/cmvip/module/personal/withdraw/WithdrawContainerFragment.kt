/*
 * Hosts two withdraw-record pages, commission and reward, in a ViewPager with two text tabs and a
 * sliding indicator line. a fills the fragments list before initView attaches
 * WithdrawPagerAdapter, which reads that list, so the list must be filled first. Tab taps go
 * through the aspect-routed click listeners and swipes through TabPageChangeListener; both end in
 * onTabClicked, which selects one tab and slides the line under it.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import io.github.evnevan.android.core.BaseFragment
import io.github.evnevan.android.ext.ViewIdDelegate

class WithdrawContainerFragment : BaseFragment<ViewDataBinding>() {

    private val viewPager: ViewPager by ViewIdDelegate(R.id.vpContainer)

    /**
     * The tvMember view is the shop-commission tab and tvDirect the promotion-reward tab;
     * updateTabSelection matches on these ids.
     */
    private val tvShopCommission: TextView by ViewIdDelegate(R.id.tvMember)

    private val tvPromotionReward: TextView by ViewIdDelegate(R.id.tvDirect)

    private val tvLine: TextView by ViewIdDelegate(R.id.tvLine)

    private lateinit var shopCommissionFragment: WithdrawRecordFragment

    private lateinit var promotionRewardFragment: WithdrawRecordFragment

    private val fragments: ArrayList<WithdrawRecordFragment> = arrayListOf()

    // accessors used by the pager adapter and the tab listeners
    fun onTabClicked(view: View) = updateTabSelection(view)

    fun peekTvPromotionReward(): TextView = tvPromotionReward

    fun peekTvShopCommission(): TextView = tvShopCommission

    fun peekViewPager(): ViewPager = viewPager

    fun peekFragments(): ArrayList<WithdrawRecordFragment> = fragments

    private fun initView() {
        viewPager.adapter = WithdrawPagerAdapter(this, childFragmentManager)
        viewPager.addOnPageChangeListener(TabPageChangeListener(this))

        tvShopCommission.setOnClickListener(ShopCommissionClickListener(this))

        tvPromotionReward.setOnClickListener(PromotionRewardClickListener(this))
    }

    /**
     * Both tabs are cleared first so at most one ends selected; a view with another id leaves both
     * unselected and the line unmoved.
     */
    private fun updateTabSelection(view: View) {
        tvShopCommission.isSelected = false
        tvPromotionReward.isSelected = false
        when (view.id) {
            R.id.tvMember -> {
                tvShopCommission.isSelected = true
                moveIndicator(tvShopCommission)
            }

            R.id.tvDirect -> {
                tvPromotionReward.isSelected = true
                moveIndicator(tvPromotionReward)
            }
        }
    }

    private fun moveIndicator(view: View) {
        /**
         * initial line left position
         */
        val lineLocation = IntArray(2)
        tvLine.getLocationOnScreen(lineLocation)
        val lineStart = lineLocation[0]

        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        val locationStart = viewLocation[0]
        // Centres the line under the view: a tab at x 300 and 120 wide with a 40-wide line gives
        // 300 + 60 - 20 = 340, so a line now at x 100 moves by 240.
        val lineEnd = locationStart + view.width / 2 - tvLine.width / 2

        // The line's screen position already includes earlier translations, so a relative move by
        // the difference lands on the target wherever the last move left it.
        tvLine.animate()
                .translationXBy((lineEnd - lineStart).toFloat())
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(200)
                .start()
    }

    companion object {
        fun newInstance() = WithdrawContainerFragment()
    }

    override fun a(container: View, bundle: Bundle?) {
        // newInstance receives 1 and 3, which CashFlowModel.requestRecords maps to commission and
        // reward records when used as recordType.
        shopCommissionFragment = WithdrawRecordFragment.newInstance(1)
        promotionRewardFragment = WithdrawRecordFragment.newInstance(3)

        // Cleared first so running a again does not append duplicate pages.
        fragments.clear()
        fragments.add(shopCommissionFragment)
        fragments.add(promotionRewardFragment)

        initView()

        updateTabSelection(tvShopCommission)
        viewPager.setCurrentItem(0)
        // A limit equal to the page count keeps both pages alive while swiping.
        viewPager.setOffscreenPageLimit(fragments.size)
    }

    override fun c(): Int = R.layout.framgent_withdraw_record_container

}
