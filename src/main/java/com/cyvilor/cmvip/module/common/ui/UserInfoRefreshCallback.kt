/*
 * On success, saves the returned UserInfo through RealmUserManager and sends the local broadcast
 * com.cyvilor.cmVip.refresh_user_type using the app context from ComponentManager. Errors are left
 * to BaseSubscriber, since only onSuccess is overridden.
 */
package com.cyvilor.cmvip.module.common.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.login.UserInfo
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.pomelo.BaseSubscriber

class UserInfoRefreshCallback : BaseSubscriber<BaseResponse<UserInfo>>() {

  override fun onSuccess(resp: BaseResponse<UserInfo>) {
    super.onSuccess(resp)
    RealmUserManager.instance.saveLegacyUserInfo(resp.data)
    val intent = Intent("com.cyvilor.cmVip.refresh_user_type")
    LocalBroadcastManager.getInstance(ComponentManager.getAppContext()).sendBroadcast(intent)
  }
}
