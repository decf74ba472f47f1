/*
 * Listens for the open-login auth status; any code other than 1000 opens PhoneLoginActivity from
 * owner.owner.activity, and 1000 is ignored here.
 */
package com.cyvilor.cmvip.module.login

import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener

internal class ShanYanOpenAuthListener(private val owner: PermissionResultConsumer) :
    OpenLoginAuthListener {
    override fun getOpenLoginAuthStatus(code: Int, data: String?) {
        if (code != 1000) {
            // 结果回调-跳转到其它登录页面
            PhoneLoginActivity.start(owner.owner.activity)
        }
    }
}
