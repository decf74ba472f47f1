/*
 * Completes a user-info refresh for NativeWebViewActivity.JsBridge. On success it saves the
 * UserInfo through RealmUserManager and sends the local broadcast action_refresh_user_info. On
 * success and on error alike, it then finishes the activity held by activityRef.
 */
package com.cyvilor.cmvip.module.common.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.login.UserInfo
import io.github.evnevan.android.c_2
import io.github.evnevan.pomelo.a_2

class RefreshUserInfoCallback(private val holder: NativeWebViewActivity.JsBridge) : a_2<BaseResponse<UserInfo>>() {
  override fun onSuccess(resp: BaseResponse<UserInfo>) {
    super.onSuccess(resp)
    RealmUserManager.getInstance().saveLegacyUserInfo(resp.data)
    val intent = Intent("action_refresh_user_info")
    LocalBroadcastManager.getInstance(c_2.a()).sendBroadcast(intent)

    // activityRef.get() can return null, in which case nothing is finished.
    holder.activityRef.get()?.finish()
  }

  override fun onError(throwable: Throwable) {
    super.onError(throwable)
    holder.activityRef.get()?.finish()
  }
}
