// Stand-in for ShanYan's OneKeyLoginManager (one-key login through the SIM's carrier). No carrier is here: opening the
// auth page answers as a device whose user taps login, with code 1000 to both listeners, the login one carrying
// {"token": …}, a fresh token that the app's backend exchanges (carrierNumber) for the SIM's number, the setting
// standin.sim.phone (default 13800000001).
package com.chuanglan.shanyan_sdk

import android.os.Handler
import android.os.Looper
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import org.json.JSONObject
import java.util.UUID

class OneKeyLoginManager private constructor() {
    /** The auth page is not shown here, so its look has nothing to change. */
    fun setAuthThemeConfig(config: ShanYanUIConfig?) {
    }

    fun openLoginAuth(
        finishAfterLogin: Boolean,
        timeoutSeconds: Int,
        openListener: OpenLoginAuthListener,
        loginListener: OneKeyLoginListener
    ) {
        val token = UUID.randomUUID().toString()
        issued[token] = System.getProperty("standin.sim.phone", "13800000001")
        Handler(Looper.getMainLooper()).post {
            openListener.getOpenLoginAuthStatus(SUCCESS, null)
            loginListener.getOneKeyLoginStatus(SUCCESS, JSONObject().put("token", token).toString())
        }
    }

    companion object {
        private const val SUCCESS = 1000
        private val instance = OneKeyLoginManager()
        private val issued = java.util.concurrent.ConcurrentHashMap<String, String>()

        /** The carrier's side of the exchange: the phone number a token was issued for, once. */
        @JvmStatic
        fun carrierNumber(token: String): String? = issued.remove(token)

        @JvmStatic
        fun getInstance(): OneKeyLoginManager = instance
    }
}
