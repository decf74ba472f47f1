/*
 * Handles the submit response as a JSON string. When the string is non-empty, it finishes the
 * activity if code is "0", passes msg to g_2.b and broadcasts action_refresh_user_info.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.text.TextUtils
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import io.github.evnevan.android.utilities.g_2
import io.github.evnevan.pomelo.a_2
import org.json.JSONObject

class SubmitCallback(private val listener: SubmitClickListener) : a_2<String>() {

  override fun onSuccess(response: String) {
    super.onSuccess(response)
    // An empty response skips all of this; a non-empty string that is not valid JSON makes the
    // JSONObject constructor throw.
    if (!TextUtils.isEmpty(response)) {
      val jsonObject = JSONObject(response)
      val code = jsonObject.optString("code")
      val msg = jsonObject.optString("msg")
      // A response without a code field never finishes the activity.
      if (code == "0") {
        listener.activity.finish()
      }
      // The message and the broadcast happen for every code, not only "0".
      g_2.b(msg)
      LifecycleBroadcast(listener.activity)
          .sendBroadcast("action_refresh_user_info")
    }
  }
}
