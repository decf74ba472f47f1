/*
 * Stateless click listener that opens the shop details screen through Navigator.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator

internal object RuleClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        Navigator.openShopDetails()
    }
}
