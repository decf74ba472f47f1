/*
 * Screen with two tabs of fans lists, each backed by a FansFragment (type 0 and type 1) in a view
 * pager, with an indicator line that slides under the selected tab. initVariables builds the views
 * and fragments and registers callbacks on the model's three count fields, then starts loading, so
 * the callbacks are in place before any result arrives. Each tab has its own click listener, and
 * bindSelector keeps the tab highlight and indicator in step.
 */
package com.cyvilor.cmvip.module.personal

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.adjustTitleBarHeight
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.ViewIdDelegate
import io.github.evnevan.android.widget.NoScrollViewPager

class FansActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

  private val titleBar: UITitleBar by ViewIdDelegate<UITitleBar>(R.id.titleBar)
  private val tvLine: TextView by ViewIdDelegate<TextView>(R.id.tvLine)
  internal val tvMember: TextView by ViewIdDelegate<TextView>(R.id.tvMember)
  internal val tvDirect: TextView by ViewIdDelegate<TextView>(R.id.tvDirect)
  internal val tvFansAllCount: TextView by ViewIdDelegate<TextView>(R.id.tvFansAllCount)

  internal val viewPager: NoScrollViewPager by ViewIdDelegate<NoScrollViewPager>(R.id.viewPager)

  private lateinit var memberFansFragment: FansFragment
  private lateinit var directFansFragment: FansFragment

  /**
   * Holds the pages in pager order: index 0 is the type 0 fragment and index 1 is the type 1
   * fragment.
   */
  internal val fragments: ArrayList<FansFragment> = arrayListOf()

  internal val model: FansModel by lazy {
    FansModel(this)
  }

  // 将指示线平移到选中标签的中间位置
  private fun animateIndicator(view: View) {
    // translationXBy is relative, so the shift is the gap between the line's current screen x and
    // the tab's centre minus half the line's width. For example, a line at 100 with width 40 and a
    // tab at 300 with width 120 give an end of 340 and a shift of 240.
    val indicatorLocation = IntArray(2)
    tvLine.getLocationOnScreen(indicatorLocation)
    val startX = indicatorLocation[0]
    val selectIndicatorLocation = IntArray(2)
    view.getLocationOnScreen(selectIndicatorLocation)
    val endX = selectIndicatorLocation[0] + view.width / 2 - tvLine.width / 2

    tvLine.animate()
      .translationXBy((endX - startX).toFloat())
      .setInterpolator(AccelerateDecelerateInterpolator())
      .setDuration(200)
      .start()
  }

  /**
   * Clears both tabs' selection and colour first, so only the tab matching the id ends up
   * highlighted. Any other id leaves both tabs cleared and the line unmoved.
   */
  internal fun bindSelector(view: View) {
    tvMember.isSelected = false
    tvDirect.isSelected = false

    tvMember.setTextColor(ContextCompat.getColor(this, R.color.ui_text_content))
    tvDirect.setTextColor(ContextCompat.getColor(this, R.color.ui_text_content))

    when (view.id) {
      R.id.tvMember -> {
        tvMember.isSelected = true

        tvMember.setTextColor(ContextCompat.getColor(this, R.color.ui_fans_selector_text))
        animateIndicator(tvMember)
      }

      R.id.tvDirect -> {
        tvDirect.isSelected = true
        tvDirect.setTextColor(ContextCompat.getColor(this, R.color.ui_fans_selector_text))
        animateIndicator(tvDirect)
      }
    }
  }

  private fun initView() {
    titleBar.adjustTitleBarHeight()
    setStateTextColor(false)
    bindSelector(tvMember)

    memberFansFragment = FansFragment.newInstance(0)
    directFansFragment = FansFragment.newInstance(1)
    fragments.add(memberFansFragment)
    fragments.add(directFansFragment)

    // With the limit equal to the page count, both pages stay attached while the user switches
    // tabs.
    viewPager.offscreenPageLimit = fragments.size

    tvMember.setOnClickListener(FansClickListener(this))
    tvDirect.setOnClickListener(FansTabClickListener(this))

    viewPager.adapter = FansPagerAdapter(this, supportFragmentManager)
    viewPager.currentItem = 0
  }

  private fun subscribeOnUI() {
    model.memberCount.addOnPropertyChangedCallback(FansCountCallback(this))
    model.totalCount.addOnPropertyChangedCallback(MemberFansCallback(this))
    model.directCount.addOnPropertyChangedCallback(DirectFansCallback(this))
  }

  override fun initVariables(savedInstanceState: Bundle?) {
    initView()
    subscribeOnUI()
    model.loadLists()
    titleBar.setLeftBackTint(Color.WHITE)
  }

  override fun getResId(): Int {
    return R.layout.activity_fans
  }
}
