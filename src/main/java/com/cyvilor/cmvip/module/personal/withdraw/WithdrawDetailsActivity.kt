/*
 * Shows one withdrawal record passed as a JSON string in the memberWithdraw extra. initVariables
 * parses it with Gson into a WithdrawRecordEntity. It then writes the creation time, the masked
 * and formatted card number, the amount, the status text and the remark into the rows. Every row
 * hides its arrow and uses a right-text margin of 16, and the status row picks its color from the
 * status code.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.cash.WithdrawRecordEntity
import com.cyvilor.cmvip.utilities.adjustTitleBarHeight
import com.cyvilor.cmvip.utilities.formatBankCardNumber
import com.cyvilor.cmvip.utilities.maskString
import com.cyvilor.cmvip.widget.UISettingView
import com.cyvilor.cmvip.widget.UITitleBar
import com.google.gson.Gson
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.ViewIdDelegate

class WithdrawDetailsActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    private val titleBar: UITitleBar by ViewIdDelegate(R.id.titleBar)
//    可提现账期
    private val setWithdrawDate: UISettingView by ViewIdDelegate(R.id.setWithdrawDate)
    //    提现到卡号
    private val setWithdrawBankId: UISettingView by ViewIdDelegate(R.id.setWithdrawBankId)
    //    提现金额
    private val setWithdrawPrice: UISettingView by ViewIdDelegate(R.id.setWithdrawPrice)
    //    提现状态
    private val setWithdrawStatue: UISettingView by ViewIdDelegate(R.id.setWithdrawStatue)
    //备注信息
    private val tvRemarkContent: TextView by ViewIdDelegate(R.id.tvRemarkContent)

    override fun initVariables(savedInstanceState: Bundle?) {
    titleBar.adjustTitleBarHeight()
        // 沉浸式状态栏.
        setStateTextColor(true)

        // The extra must hold JSON that Gson can map onto WithdrawRecordEntity.
        val data = intent.getStringExtra("memberWithdraw")
        var record =Gson().fromJson(
            data, WithdrawRecordEntity::class.java
        )

        tvRemarkContent.text = record.remark

        setWithdrawDate.setRightText(record.createtimeStr)
        setWithdrawDate.setRightTextColor(R.color.ui_text_content)
        setWithdrawDate.setArrowRightVisible(false)
        setWithdrawDate.setRightTextMargin(16)

        // The card number is masked before it is formatted, so formatBankCardNumber groups the
        // already-masked string.
        setWithdrawBankId.setRightText(record.bankCardId.maskString(4, 3).formatBankCardNumber())
        setWithdrawBankId.setRightTextColor(R.color.ui_text_content)
        setWithdrawBankId.setArrowRightVisible(false)
        setWithdrawBankId.setRightTextMargin(16)

        // The amount is shown in the primary color, unlike the date and card rows.
        setWithdrawPrice.setRightText(record.price)
        setWithdrawPrice.setRightTextColor(R.color.ui_colorPrimary)
        setWithdrawPrice.setArrowRightVisible(false)
        setWithdrawPrice.setRightTextMargin(16)

        // The color of this row is not set here; it is chosen from the status code after the row
        // setup.
        setWithdrawStatue.setRightText(record.statusStr)
        setWithdrawStatue.setArrowRightVisible(false)
        setWithdrawStatue.setRightTextMargin(16)

        // status 2 is shown in the primary color, any other status in the in-progress color
        if(record.status==2){
            setWithdrawStatue.setRightTextColor(R.color.ui_colorPrimary)
        }else{
            setWithdrawStatue.setRightTextColor(R.color.ui_withdraw_in)
        }
    }

    override fun getResId(): Int = R.layout.activity_withdraw_details
}
