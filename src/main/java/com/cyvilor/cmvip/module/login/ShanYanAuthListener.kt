/*
 * Routes the one-key login result code: 1011 is ignored, 1000 parses the result JSON into a
 * ShanYanEntity and starts the server login, and 1013 or any other code opens PhoneLoginActivity
 * instead.
 */
package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.data.entity.login.ShanYanEntity

internal class ShanYanAuthListener(
        val owner: PermissionResultConsumer
) : com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener {
    override fun getOneKeyLoginStatus(code: Int, result: String?) {
        com.orhanobut.logger.Logger.d("code:$code,result:$result")
        when (code) {
            1011 -> {
                //不做处理
            }
            1013 -> {
                PhoneLoginActivity.start(owner.owner.activity)
            }
            1000 -> {
                //解析闪验返回的数据后登录
                val shanYanEntity = com.google.gson.Gson().fromJson(result, ShanYanEntity::class.java)
                // ShanYanLoginSource runs on subscription; its values go to ShanYanInfoConsumer,
                // errors are only logged by LoginErrorLogger, and completion does nothing.
                io.reactivex.Observable.create(ShanYanLoginSource(this, shanYanEntity))
                        .subscribe(ShanYanInfoConsumer(this), LoginErrorLogger, EmptyAction)
            }
            else -> {
                PhoneLoginActivity.start(owner.owner.activity)
            }
        }
    }
}
