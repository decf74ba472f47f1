// Stand-in for JD Kepler's KeplerApiManager: opens a JD page in the JD app when it is installed and reports the
// status to the OpenAppAction.
package com.kepler.jd.login

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.kepler.jd.Listener.OpenAppAction
import com.kepler.jd.sdk.bean.KeplerAttachParameter

class KeplerApiManager private constructor() {
    fun openAppWebViewPage(context: Context?, url: String, parameter: KeplerAttachParameter, action: OpenAppAction) {
        if (context == null) return action.onStatus(NOT_INSTALLED, url)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(JD_PACKAGE)
        val status = try {
            context.packageManager.getPackageInfo(JD_PACKAGE, 0)
            context.startActivity(intent)
            OPENED
        } catch (e: PackageManager.NameNotFoundException) {
            NOT_INSTALLED
        } catch (e: ActivityNotFoundException) {
            NOT_INSTALLED
        }
        // Only the result status is reported here; the Kepler SDK first reports a start status,
        // then the result.
        action.onStatus(status, url)
    }

    companion object {
        private const val JD_PACKAGE = "com.jingdong.app.mall"
        private const val OPENED = 0
        private const val NOT_INSTALLED = 3
        private val service = KeplerApiManager()

        @JvmStatic
        fun getWebViewService(): KeplerApiManager = service
    }
}
