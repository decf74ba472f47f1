/*
 * Saves the fetched user info, copies its specialId and relationId onto the cached user,
 * broadcasts a refresh of the user type and then finishes the activity.
 */
package com.cyvilor.cmvip.module.common.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.login.UserInfo
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.pomelo.BaseSubscriber

class UserInfoSubscriber internal constructor(private val activity: NativeWebViewActivity) :
    BaseSubscriber<BaseResponse<UserInfo>>() {

  override fun onSuccess(resp: BaseResponse<UserInfo>) {
    super.onSuccess(resp)

    val realManager = RealmUserManager.getInstance()
    realManager.saveLegacyUserInfo(resp.data)
    // Only these two fields are copied onto the existing userInfo; the legacy save above stores
    // the full response data.
    realManager.saveUserInfo(realManager.userInfo.apply { specialId = resp.data.specialId; relationId = resp.data.relationId })

    // 更新本地用户特权信息
    val intent = Intent("com.cyvilor.cmVip.refresh_user_type")
    LocalBroadcastManager.getInstance(ComponentManager.getAppContext()).sendBroadcast(intent)
    activity.finish()
  }

  /**
   * Errors also finish the activity, so it closes whether or not the fetch succeeds.
   */
  override fun onError(throwable: Throwable) {
    super.onError(throwable)
    activity.finish()
  }
}
