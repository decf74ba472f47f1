/*
 * Click listener that hands any view click to the shop activity's back-press handling.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.view.View

internal class BackPressClickListener(private val activity: ProxyShopActivity) :
    View.OnClickListener {
    override fun onClick(it: View) {
        activity.onBackPressed()
    }

}
