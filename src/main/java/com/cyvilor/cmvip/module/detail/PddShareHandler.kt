/*
 * Opens a url in Navigator's web view with a fixed title and the model's interfaceType; invoke
 * forwards to sharePdd.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.utilities.Navigator

class PddShareHandler(private val model: GoodDetailModel) : (String) -> Unit {

    override fun invoke(url: String) {
        sharePdd(url)
    }

    fun sharePdd(url: String) {
        Navigator.openWebview("拼多多", url, model.interfaceType)
    }
}
