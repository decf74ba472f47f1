/*
 * Reads the WeChat profile and phone token from the map emitted by the login chain, logs in to the
 * server by openId and unionId, and hands the reply with these values to LoginCmVipCallback.
 */
package com.cyvilor.cmvip.module.login

import android.annotation.SuppressLint

@SuppressLint("CheckResult")
internal class ShanYanInfoConsumer(
        val owner: ShanYanAuthListener
) : io.reactivex.functions.Consumer<HashMap<String, Any>> {
    override fun accept(map: HashMap<String, Any>) {
        //使用微信openId登录cmvip服务器
        val unionId = map["unionid"] as String
        val openId = map["openid"] as String
        val photo = map["headimgurl"] as String
        val userName = map["nickname"] as String
        val sex: Int = map["sex"] as Int
        val token = map["phoneCode"] as String

        owner.owner.owner.activity.model
                .loginByWechat(openId = openId, unionId = unionId)
                .subscribe(LoginCmVipCallback(this, map, openId, unionId, userName, photo, sex, token))
    }

}
