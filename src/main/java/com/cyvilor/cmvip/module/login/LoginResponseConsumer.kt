/*
 * Decides what follows the ShanYan login reply. For a returning user the CmVip info is saved,
 * login_finish is broadcast and the emitter completes without emitting a value. For a new user a
 * WeChat authorization starts, and WeChatAuthListener receives both this consumer and the reply.
 */
package com.cyvilor.cmvip.module.login

import android.annotation.SuppressLint

import cn.sharesdk.framework.Platform
import cn.sharesdk.wechat.friends.Wechat

import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.login.SyLoginEntity
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast

@SuppressLint("CheckResult")
internal class LoginResponseConsumer(
        val owner: ShanYanLoginSource,
        val emitter: io.reactivex.ObservableEmitter<HashMap<String, Any>>)
    : io.reactivex.functions.Consumer<BaseResponse<SyLoginEntity>> {
    override fun accept(response: BaseResponse<SyLoginEntity>) {
        if (!response.data.newUser) {
            //老用户保存会员信息,并通知登录相关界面退出
            RealmUserManager.instance.saveCmVipUserInfo(response.data.cmVip)
            LifecycleBroadcast(owner.owner.owner.owner.activity)
                    .sendBroadcast("login_finish")
            emitter.onComplete()
        } else {
            // In this branch the emitter is neither completed nor given a value here;
            // WeChatAuthListener holds this consumer, whose emitter field it can reach.
            val platform: Platform = Wechat()
            platform.platformActionListener = WeChatAuthListener(this, response)
            // Any stored account is removed before showUser, so the profile request starts from no
            // saved authorization.
            platform.removeAccount(true)
            platform.SSOSetting(false)
            platform.showUser(null)
        }
    }

}
