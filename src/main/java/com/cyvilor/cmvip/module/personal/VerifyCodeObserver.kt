/*
 * Handles the raw String reply of the phone check. An empty body does nothing. Otherwise the msg
 * field, or an empty string if it is absent, goes to g_2.b after the timer starts.
 */
package com.cyvilor.cmvip.module.personal

import android.text.TextUtils
import io.github.evnevan.pomelo.a_2
import io.github.evnevan.android.utilities.g_2
import org.json.JSONObject

class VerifyCodeObserver internal constructor(private val owner: GetCodeClickListener) : a_2<String>() {
    override fun c(resp: String) {
        super.c(resp)
        if (!TextUtils.isEmpty(resp)) {
            // A body that is not JSON makes the JSONObject constructor throw here, before the
            // timer starts.
            val result = JSONObject(resp).optString("msg")
            owner.view.timer.start()
            g_2.b(result)
        }
    }
}
