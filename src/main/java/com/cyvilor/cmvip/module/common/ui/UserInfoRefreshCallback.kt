package com.cyvilor.cmvip.module.common.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.login.UserInfo
import io.github.evnevan.android.c_2
import io.github.evnevan.pomelo.a_2

class UserInfoRefreshCallback : a_2<BaseResponse<UserInfo>>() {

  override fun c(resp: BaseResponse<UserInfo>) {
    // The user is stored before the refresh_user_type broadcast, so receivers acting on it find
    // the saved data.
    super.c(resp)
    RealmUserManager.getInstance().saveLegacyUserInfo(resp.data)
    val intent = Intent("com.cyvilor.cmVip.refresh_user_type")
    LocalBroadcastManager.getInstance(c_2.a()).a(intent)
  }
}
