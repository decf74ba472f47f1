/*
 * Hosts the withdraw-record screen and places a fragment in frameLayout, picked from the
 * withdrawRecordType intent extra. initVariables first adjusts the title bar and status text, then
 * reads the extra. If the extra is missing, the type defaults to TYPE_RECORD_MEMBER. The member
 * and proxy types reuse WithdrawRecordFragment with their type, and the shop type uses
 * WithdrawContainerFragment. Any other value, TYPE_RECORD_REWARD included, adds no fragment.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.adjustTitleBarHeight
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.b_2

class WithdrawRecordActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

  /**
   * 0 提现记录(用户端)
   * 1 账户里程(商家端)
   */
  private var withdrawRecordType = 0

  companion object {

    const val TYPE_RECORD_MEMBER = 0

    const val TYPE_RECORD_SHOP = 1

    const val TYPE_RECORD_PROXY = 2

    //招商站长 佣金记录
    const val TYPE_RECORD_REWARD = 3
  }

  override fun getResId(): Int =
    R.layout.activity_withdraw_record

  private val titleBar: UITitleBar by b_2(R.id.titleBar)
  private val frameLayout: FrameLayout by b_2(R.id.frameLayout)

  /**
   * Lazy, so WithdrawRecordModelInitializer runs on first read rather than when the activity is
   * constructed, and it runs once per activity.
   */
  val model: CashFlowModel by lazy {
    WithdrawRecordModelInitializer(this).invoke()
  }

  @SuppressLint("CommitTransaction")
  override fun initVariables(savedInstanceState: Bundle?) {

    adjustTitleBarHeight(titleBar)
    setStateTextColor(true)

    withdrawRecordType = intent.getIntExtra("withdrawRecordType", TYPE_RECORD_MEMBER)
    when (withdrawRecordType) {
      TYPE_RECORD_MEMBER -> {
        //用户端
        val fragment = WithdrawRecordFragment.newInstance(TYPE_RECORD_MEMBER)
        val ft = supportFragmentManager.beginTransaction()
        // replace removes whatever fragment the container already holds, so if initVariables runs
        // again after recreation, the container still ends up with one fragment.
        ft.replace(R.id.frameLayout, fragment)
        ft.commit()
      }
      TYPE_RECORD_SHOP -> {
        //商家端
        val fragment = WithdrawContainerFragment.newInstance()
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.frameLayout, fragment)
        ft.commit()
      }
      TYPE_RECORD_PROXY -> {
        //招商站长
        val fragment = WithdrawRecordFragment.newInstance(TYPE_RECORD_PROXY)
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.frameLayout, fragment)
        ft.commit()
      }
    }
  }
}
