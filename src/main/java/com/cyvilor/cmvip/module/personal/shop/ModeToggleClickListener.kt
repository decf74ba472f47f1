/*
 * Opens the withdraw record screen and picks the record mode from the member level.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.utilities.getMemberLevel

internal object ModeToggleClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // Level 2 opens record mode 2. Every other level, such as 0 or 3, opens mode 1.
        if (getMemberLevel() == 2) {
            Navigator.openWithdrawRecord(2)
        } else {
            Navigator.openWithdrawRecord(1)
        }
    }
}
