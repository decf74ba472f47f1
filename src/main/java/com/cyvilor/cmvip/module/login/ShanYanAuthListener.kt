package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.data.entity.login.ShanYanEntity

internal class ShanYanAuthListener(
        val owner: PermissionResultConsumer
) : com.chuanglan.shanyan_sdk.c.c_2 {
    override fun a(code: Int, result: String?) {
        com.orhanobut.logger.f_2.a("code:$code,result:$result")
        when (code) {
            // This code deliberately leaves the screen unchanged.
            1011 -> {
                //不做处理
            }
            1013 -> {
                PhoneLoginActivity.start(owner.owner.activity)
            }
            1000 -> {
                //解析闪验返回的数据后登录
                val shanYanEntity = d.d.a.q().a(result, ShanYanEntity::class.java)
                e.a.r.a(ShanYanLoginSource(this, shanYanEntity))
                        .a(ShanYanInfoConsumer(this), LoginErrorLogger, EmptyAction)
            }
            else -> {
                PhoneLoginActivity.start(owner.owner.activity)
            }
        }
    }
}
