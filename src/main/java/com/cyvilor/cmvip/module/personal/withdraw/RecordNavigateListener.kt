/*
 * Closes the result screen, then opens the VIP withdraw record screen.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator

/**
 * 跳转提现记录
 */
internal class RecordNavigateListener(private val activity: WithdrawResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // finish only schedules the close, so the record screen still launches.
        activity.finish()
        Navigator.launch(VIPWithdrawRecordActivity::class.java)
    }
}
