/*
 * Shows member benefits as five image pages paired with five text tabs, plus the member fee and an
 * open-or-renew label. initVariables reads the starting page from KEY_POSITION. It fills the fee
 * from preferences or, when none is stored, from an OrderModel result. It then builds the tabs
 * with the starting one enlarged and attaches the image adapter. Finally it selects the start page
 * and only afterwards registers the tab, page and open-button listeners.
 */
package com.cyvilor.cmvip.module.personal

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.order.OrderModel
import com.cyvilor.cmvip.utilities.AppPreferences
import com.cyvilor.cmvip.utilities.MemberStatus
import com.cyvilor.cmvip.utilities.adjustTitleBarHeight
import com.cyvilor.cmvip.utilities.getMemberStatus
import com.cyvilor.cmvip.widget.UITitleBar
import com.google.android.material.tabs.TabLayout
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity

@StatusColor(isDarkMode = false, isFitSystem = false, isTrans = true)
@SuppressLint("Registered")
class MemberBenefitsActivity : AbstractActivity<ViewDataBinding>() {

  companion object {
    /**
     * Intent extra holding the starting page index, 0 to 4; it defaults to 0 when absent.
     */
    const val KEY_POSITION = "position"
  }

  /**
   * Page images; index i pairs with titleArray[i], so both arrays must keep the same length and
   * order.
   */
  private val imageArray = arrayOf(
    R.mipmap.ic_img_one,
    R.mipmap.ic_img_two,
    R.mipmap.ic_img_three,
    R.mipmap.ic_img_four,
    R.mipmap.ic_img_five
  )

  private val titleArray = arrayOf(
    "超值现金券",
    "零售折扣券",
    "商城会员价",
    "推荐分佣金",
    "更多权益"
  )

  /**
   * Built on first access only, which happens just when no fee is stored in preferences.
   */
  private val model: OrderModel by lazy(MemberBenefitsOrderModelProvider(this))

  override fun getResId(): Int {
    return R.layout.activity_memberbenefits
  }

  /**
   * Builds one custom tab with 16sp text when position equals selected, else 14sp; for example,
   * selected 2 enlarges only the third tab, and an out-of-range selected enlarges none.
   */
  private fun createTabView(
    title: String,
    position: Int,
    selected: Int
  ): TabLayout.Tab {
    val inf = LayoutInflater.from(this@MemberBenefitsActivity)
    val view = inf.inflate(R.layout.layout_tab, null)
    val tab = findViewById<TabLayout>(R.id.tabLayout).newTab()
    val txtTitle: TextView = view.findViewById(R.id.txtTitle)
    tab!!.setCustomView(view)
    txtTitle.text = title
    if (position == selected) {
      txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    } else {
      txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
    }
    return tab
  }

  override fun initVariables(savedInstanceState: Bundle?) {
    setStateTextColor(false)
    val titleBar = findViewById<UITitleBar>(R.id.titleBar)
    adjustTitleBarHeight(titleBar)

    val money = AppPreferences.getInstance()
      .getString("vip_money")

    val bundle = intent

    var position = bundle.getIntExtra(MemberBenefitsActivity.KEY_POSITION, 0)

    if (!TextUtils.isEmpty(money)) {
      findViewById<TextView>(R.id.txtMoney).setText(
        (money!!.toDouble() / 100).toString()
      )
    } else {
      // With no stored fee, the model loads and VipMoneyObserver receives the fee later through
      // rechargeResult.
      model.loadDefaultAddress()
      model.rechargeResult.observe(this,
        VipMoneyObserver(this))
    }

    val txtStatus = findViewById<TextView>(R.id.txtStatus)
    val memberStatus = getMemberStatus()
    // Members see the renew-now text; everyone else sees the open-now text.
    txtStatus.setText(if (memberStatus == MemberStatus.MEMBER) "立即续费" else "立即开通")

    val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
    // selected is the initial position, so the tab that starts selected is built at the selected size.
    val tabView = createTabView(
      titleArray[0],
      0,
      position
    )
    findViewById<TabLayout>(R.id.tabLayout).addTab(tabView)
    val tabView1 = createTabView(
      titleArray[1],
      1,
      position
    )
    findViewById<TabLayout>(R.id.tabLayout).addTab(tabView1)
    val tabView2 = createTabView(
      titleArray[2],
      2,
      position
    )
    findViewById<TabLayout>(R.id.tabLayout).addTab(tabView2)
    val tabView3 = createTabView(
      titleArray[3],
      3,
      position
    )
    findViewById<TabLayout>(R.id.tabLayout).addTab(tabView3)
    val tabView4 = createTabView(
      titleArray[4],
      4,
      position
    )
    findViewById<TabLayout>(R.id.tabLayout).addTab(tabView4)

    // The adapter is set first so the page count is known when the start page is chosen; ViewPager
    // clamps an out-of-range position into 0..4.
    findViewById<ViewPager>(R.id.viewPager).adapter = ImagePagerAdapter()
    findViewById<ViewPager>(R.id.viewPager).currentItem = position
    // getTabAt returns null for a position outside 0..4, so no further selection happens then; the
    // first addTab has already selected tab 0.
    findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)?.select()

    // Listeners are added after the selections above, so those initial selections do not reach
    // them.
    findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(
      MemberTabListener(
        this
      )
    )
    findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(
      MemberPageChangeListener(
        this
      )
    )
    findViewById<ImageView>(R.id.imgOpen).setOnClickListener(
      MemberBenefitsClickListener(
        this
      )
    )
  }

  inner class ImagePagerAdapter : PagerAdapter() {
    override fun destroyItem(
      container: ViewGroup,
      position: Int,
      obj: Any
    ) {
      // Undoes instantiateItem by removing the view that served as the page key.
      container.removeView(obj as View)
    }

    override fun getCount(): Int {
      return imageArray.size
    }

    override fun instantiateItem(
      container: ViewGroup,
      position: Int
    ): Any {
      // A new ImageView is made for a page each time; the view itself is returned as the page key,
      // which isViewFromObject compares by equality.
      val imageView = ImageView(this@MemberBenefitsActivity)
      imageView.layoutParams = ViewGroup.MarginLayoutParams(
        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
        ViewGroup.MarginLayoutParams.MATCH_PARENT
      )
      imageView.setImageResource(imageArray[position])
      container.addView(imageView)
      return imageView
    }

    override fun isViewFromObject(
      view: View,
      `object`: Any
    ): Boolean {
      return view == `object`
    }
  }
}
