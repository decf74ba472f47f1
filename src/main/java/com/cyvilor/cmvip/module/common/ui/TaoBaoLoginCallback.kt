/*
 * Handles the Alibaba login result. On success with code 2, it builds an authorization URL from
 * the current user id, the server's authorization endpoint and the dialog's state, opens it in a
 * native web view and dismisses the dialog. On failure it passes the code and message to g_2.b and
 * dismisses the dialog.
 */
package com.cyvilor.cmvip.module.common.ui

import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.utilities.Navigator
import io.github.evnevan.android.utilities.g_2

class TaoBaoLoginCallback(private val fragment: TaoBaoAuthDialogFragment, private val state: Int) :
    AlibcLoginCallback {
    override fun onSuccess(code: Int, info: String?, secondInfo: String?) {
        // Any other success code leaves the dialog open and does nothing.
        if (code == 2) {
            val userInfo =
                RealmUserManager.instance.userInfo.userId

            // The format arguments fill ui_auth_url in order: app key, authorization callback on
            // BASE_URL, user id, then state.
            val url = fragment.getString(
                R.string.ui_auth_url,
                "YOUR_TAOBAO_APP_KEY",
                "${NetworkServiceProvider.BASE_URL}user/authorization",
                userInfo.toString(),
                state.toString()
            )

            Navigator.openNativeWebView("淘宝授权", url)
            fragment.dismiss()
        }
    }

    override fun onFailure(code: Int, s: String) {
        g_2.b("淘宝授权失败 code:$code s : $s")
        fragment.dismiss()
    }
}
