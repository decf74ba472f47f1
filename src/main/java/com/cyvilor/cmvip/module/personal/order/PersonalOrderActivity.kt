/*
 * Shows a user's orders for one shop type in a ViewPager with a "mine" page and a "fans" page,
 * plus a month picker in the title bar. initVariables reads the shop type and a starting status
 * index from the intent and builds the two page fragments (status tabs for VIP, otherwise
 * OrderTypeFragment). It then calls initView to wire the adapter, the two header labels and the
 * picker. The labels and the pager stay in step both ways: a label click moves the pager, and a
 * page change reselects the label.
 */
package com.cyvilor.cmvip.module.personal.order

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.cyvilor.cmvip.R
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.ViewIdDelegate
import io.github.evnevan.android.widget.TextViewPlus
import java.util.Calendar
import java.util.Date

/**
 * Description: 个人中心订单
 */
@StatusColor(value = R.color.ui_colorWhite, isTrans = true, isDarkMode = true, isFitSystem = true)
class PersonalOrderActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

  companion object {
    const val TYPE_ORDER_MINE = 1
    const val TYPE_ORDER_FAN = 2

    /**
     * Shop type codes carried in the orderShopName extra; initVariables compares against the
     * literal 3, which equals TYPE_ORDER_VIP.
     */
    const val TYPE_ORDER_TAOBAO = 0
    const val TYPE_ORDER_PDD = 1
    const val TYPE_ORDER_JD = 2
    const val TYPE_ORDER_VIP = 3

    const val TYPE_ORDER_STATUE_ALL = 0
    const val TYPE_ORDER_STATUE_PAID = 1
    const val TYPE_ORDER_STATUE_SETTLED = 2
    const val TYPE_ORDER_STATUE_EXPIRED = 3

    /**
     * The status tabs in VipOrderTypeFragment use 0 to 4 in this order, so cancelled (-1) has no tab
     * of its own.
     */
    const val VIP_ORDER_STATUS_WILL_PAY = 1//待支付
    const val VIP_ORDER_STATUS_PAYED = 2 //待发货
    const val VIP_ORDER_STATUS_SEND_GOOD = 3//待收货
    const val VIP_ORDER_STATUS_COMPLETE = 4 //已完成
    const val VIP_ORDER_STATUS_CANCEL = -1//取消

    const val VIP_ORDER_STATUS_ALL = 0//全部
  }

  private val conTitleBar by ViewIdDelegate<ConstraintLayout>(R.id.conTitleBar)
  private val ivBack by ViewIdDelegate<AppCompatImageView>(R.id.ivBack)
  internal val tvMineOrder by ViewIdDelegate<TextView>(R.id.tvMineOrder)
  internal val tvFansOrder by ViewIdDelegate<TextView>(R.id.tvFansOrder)
  internal val tvCalendar by ViewIdDelegate<TextViewPlus>(R.id.tvCalendar)
  internal val viewPagerOrderType by ViewIdDelegate<ViewPager>(R.id.viewPagerOrderType)
  private lateinit var mineFragment: Fragment
  private lateinit var fansFragment: Fragment
  /**
   * initVariables fills this with exactly two pages before initView installs the adapter, which
   * reads this list on each call.
   */
  internal val fragments = ArrayList<Fragment>()

  private lateinit var pvTime: TimePickerView

  /**
   * Starts at the current time and is replaced by the date picked in pvTime; only its month is
   * ever shown.
   */
  var currentDate = ObservableField<Date>(Date())

  /**
   * Keeps exactly one of the two header labels selected by clearing both before marking the given
   * view.
   */
  internal fun bindSelector(view: View) {
    tvMineOrder.isSelected = false
    tvFansOrder.isSelected = false
    view.isSelected = true
  }

  private fun initView() {
    setStateTextColor(true)
    ivBack.setOnClickListener {
      finish()
    }

    // The picker range runs from three months before now up to now, so only those months can be
    // chosen.
    val instance = Calendar.getInstance()
    instance.add(Calendar.MONTH, -3)// 3个月前

    // 结束时间：当前时间
    val endMonth = Calendar.getInstance()
    pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
      currentDate.set(date)
      // Date.month is zero-based, so a March date (month 2) shows as 3月.
      tvCalendar.text = "${date.month + 1}月"
    })
        .setType(booleanArrayOf(true, true, false, false, false, false))
        .isDialog(false)
        .isCenterLabel(true)
        .setRangDate(instance, endMonth)
        .setGravity(Gravity.BOTTOM)
        .setOutSideColor(Color.WHITE)
        .setTextColorCenter(ContextCompat.getColor(this, R.color.ui_text_content))
        .setTextColorOut(ContextCompat.getColor(this, R.color.ui_undefined_999999))
        .setCancelColor(ContextCompat.getColor(this, R.color.ui_undefined_999999))
        .setSubmitColor(Color.parseColor("#FFF90808"))
        .setContentTextSize(18)
        .setTitleColor(ContextCompat.getColor(this, R.color.ui_text_content))
        .build()

    tvCalendar.setOnClickListener {
      pvTime.show()
    }
    viewPagerOrderType.adapter = ActivityFragmentPagerAdapter(this, supportFragmentManager)
    tvMineOrder.setOnClickListener {
      bindSelector(tvMineOrder)
      viewPagerOrderType.currentItem = 0
    }
    tvFansOrder.setOnClickListener {
      bindSelector(tvFansOrder)
      viewPagerOrderType.currentItem = 1
    }
    viewPagerOrderType.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {

      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

      }

      // Swipes reach here as well as label clicks, so the highlighted label follows the page
      // however it changed; positions other than 0 and 1 do nothing.
      override fun onPageSelected(position: Int) {
        when (position) {
          0 -> {
            bindSelector(tvMineOrder)
          }
          1 -> bindSelector(tvFansOrder)
        }
      }
    })
  }

  override fun initVariables(savedInstanceState: Bundle?) {
    val orderShopName = intent.getIntExtra("orderShopName", 0)
    val index = intent.getIntExtra("index", 0)
    // 3 is TYPE_ORDER_VIP, so VIP orders get the status-tab fragment, and only the mine page
    // receives the starting status index; the fans page opens on tab 0.
    if (orderShopName == 3) {
      mineFragment = VipOrderTypeFragment.newInstance(orderShopName, TYPE_ORDER_MINE, index)
      fansFragment = VipOrderTypeFragment.newInstance(orderShopName, TYPE_ORDER_FAN)
    } else {
      mineFragment = OrderTypeFragment.newInstance(orderShopName, TYPE_ORDER_MINE)
      fansFragment = OrderTypeFragment.newInstance(orderShopName, TYPE_ORDER_FAN)
    }
    fragments.add(mineFragment)
    fragments.add(fansFragment)
    viewPagerOrderType.currentItem = 0
    // A limit of 2 keeps both page views alive once created, so switching pages does not rebuild
    // them.
    viewPagerOrderType.offscreenPageLimit = 2
    initView()
    bindSelector(tvMineOrder)
    // Shows the current month before any pick; for example, a July date gives month 6 and the text
    // 7月.
    tvCalendar.text = "${currentDate.get()!!.month + 1}月"
  }

  override fun getResId(): Int {
    return R.layout.activity_personal_order
  }
}
