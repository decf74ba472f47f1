// Stand-in for Alibaba Baichuan's AlibcLogin (Taobao sign-in): there is no Taobao account service here, so showLogin
// answers as the Taobao app does for a device already signed in, with code 2 and no user details.
package com.alibaba.baichuan.trade.biz.login

import android.os.Handler
import android.os.Looper

class AlibcLogin private constructor() {
    fun showLogin(callback: AlibcLoginCallback) {
        Handler(Looper.getMainLooper()).post { callback.onSuccess(LOGGED_IN, null, null) }
    }

    companion object {
        private const val LOGGED_IN = 2
        private val instance = AlibcLogin()

        @JvmStatic
        fun getInstance(): AlibcLogin = instance
    }
}
