/*
 * Shows the withdraw-result screen with dark, translucent, fit-system status bar settings.
 * tvCheckWithdrawResult gets a RecordNavigateListener and btnBack gets a FinishClickListener, each
 * built with this activity.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.os.Bundle
import android.widget.Button
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.widget.TextViewPlus

@StatusColor(isDarkMode = true, isFitSystem = true, isTrans = true)
class WithdrawResultActivity : AbstractSwipeBackActivity<ViewDataBinding>() {


  override fun getResId(): Int =
    R.layout.activity_withdraw_result

  override fun initVariables(savedInstanceState: Bundle?) {
    findViewById<TextViewPlus>(R.id.tvCheckWithdrawResult).setOnClickListener(RecordNavigateListener(this))

    findViewById<Button>(R.id.btnBack).setOnClickListener(FinishClickListener(this))
  }
}
