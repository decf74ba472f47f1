package com.cyvilor.cmvip.module.login

import com.chuanglan.shanyan_sdk.c.d_2

internal class ShanYanAuthListener2(private val owner: PermissionResultConsumer) :
    d_2 {
    override fun a(code: Int, data: String?) {
        // Any code other than 1000 sends the user to the phone login screen.
        if (code != 1000) {
            // 结果回调-跳转到其它登录页面
            PhoneLoginActivity.start(owner.parent.activity)
        }
    }
}
