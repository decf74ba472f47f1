/*
 * After a phone-code login succeeds, decides whether WeChat authorization is still needed. If
 * either openid or unionid of the returned user is empty, it shows LoginBindWXDialog and passes
 * the activity, which implements PlatformActionListener, as its listener. Otherwise the user
 * already has both ids, so it broadcasts login_finish and saves the user.
 */
package com.cyvilor.cmvip.module.login

import android.text.TextUtils

import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import com.cyvilor.cmvip.module.dialog.LoginBindWXDialog
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast

import io.github.evnevan.pomelo.BaseSubscriber

class CmVipLoginCallback(private val loginClickListener: PhoneCodeLoginClickListener) : BaseSubscriber<BaseResponse<CmVip>>() {
    override fun onSuccess(resp: BaseResponse<CmVip>) {
        super.onSuccess(resp)
        if (TextUtils.isEmpty(resp.data.openid) || TextUtils.isEmpty(resp.data.unionid)) {
            //没有openid和unionid时，需要用到微信授权
            val dialog = LoginBindWXDialog.create()
            dialog.show(loginClickListener.activity.supportFragmentManager, "OnlineDialogFragment")
            // Set after show; the activity's onComplete, onCancel and onError are the handlers the
            // dialog is given.
            dialog.setPlatformActionListener(loginClickListener.activity)
        } else {
            //对于已有openid和unionid的用户，不需要用户用微信授权了
            LifecycleBroadcast(loginClickListener.activity).sendBroadcast("login_finish")
            RealmUserManager.getInstance().saveCmVipUserInfo(resp.data)
        }
    }

}
