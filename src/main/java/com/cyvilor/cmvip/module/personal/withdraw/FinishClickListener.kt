/*
 * Closes the withdraw result screen when the attached view is clicked.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.view.View

/**
 * 点击即退出当前Activity
 */
internal class FinishClickListener(private val activity: WithdrawResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
