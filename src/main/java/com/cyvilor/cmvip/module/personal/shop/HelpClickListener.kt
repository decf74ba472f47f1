/*
 * Stateless click listener that opens the first-order reduction screen through Navigator and
 * ignores the clicked view.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator

internal object HelpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        Navigator.openFirstOrderReduction()
    }
}
