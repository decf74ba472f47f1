/*
 * Styles the ShanYan one-key login page from the owner's activity before opening it, and falls
 * back to PhoneLoginActivity when the permission is refused.
 */
package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.utilities.createAuthUiConfig
import com.chuanglan.shanyan_sdk.OneKeyLoginManager

/**
 * 这里接受申请权限回来的结果,检查是否已经拥有该权限,如果有则可直接的方式登录,否则弹出一个登录页面
 *
 */
internal class PermissionResultConsumer(val owner: PhoneLoginClickListener)
    : io.reactivex.functions.Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            // The theme config must be set before openLoginAuth so the page opened next uses the
            // UI built by createAuthUiConfig.
            OneKeyLoginManager.getInstance().setAuthThemeConfig(createAuthUiConfig(owner.activity))
            //拉起闪验登录,结果交给ShanYanAuthListener处理
            OneKeyLoginManager.getInstance().openLoginAuth(
                    true,
                    10,
                    ShanYanOpenAuthListener(this),
                    ShanYanAuthListener(this))
        } else {
            PhoneLoginActivity.start(owner.activity)
        }
    }

}
