/*
 * Hands each received url, along with the held activity, to a Navigator method; invoke forwards to
 * showMessage.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.utilities.Navigator

class ShowMessageAction(private val activity: GoodDetailActivity) : (String) -> Unit {

    override fun invoke(url: String) {
        showMessage(url)
    }

    fun showMessage(url: String) {
        Navigator.openTaobaoUrl(activity, url)
    }
}
