/*
 * Opens a url through the Kepler web-view service when the checked app package is installed, and
 * otherwise in Navigator's web view with a fixed title and the model's interfaceType; invoke just
 * forwards to openJdPage.
 */
package com.cyvilor.cmvip.module.detail

import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.utilities.isPackageInstalled
import com.kepler.jd.login.KeplerApiManager
import com.kepler.jd.sdk.bean.KeplerAttachParameter

class JdPageOpener(private val activity: GoodDetailActivity, private val model: GoodDetailModel) : (String) -> Unit {

    override fun invoke(url: String) {
        openJdPage(url)
    }

    fun openJdPage(url: String) {
        if (isPackageInstalled("com.jingdong.app.mall")) {
            KeplerApiManager.getWebViewService().openAppWebViewPage(activity, url, KeplerAttachParameter(), OpenAppStatusListener)
        } else {
            Navigator.openWebview("京东", url, model.interfaceType)
        }
    }
}
