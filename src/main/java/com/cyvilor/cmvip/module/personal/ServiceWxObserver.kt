/*
 * Shows the reply's serviceWx in the activity's text view and stores it as wechatId for
 * CopyWechatClickListener. It then opens a WechatServiceDialog with that id.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.user.UserWXServiceEntity
import com.cyvilor.cmvip.module.dialog.WechatServiceDialog
import io.github.evnevan.pomelo.a_2

class ServiceWxObserver(private val activity: ServiceActivity) : a_2<BaseResponse<UserWXServiceEntity>>() {
    override fun c(resp: BaseResponse<UserWXServiceEntity>) {
        activity.tvWeChatService.text = "官方客服微信\n${resp.data.serviceWx}"
        activity.wechatId = resp.data.serviceWx
        WechatServiceDialog.newInstance(activity.wechatId).apply {
            // The qualified this keeps activity pointing at this observer's ServiceActivity, not
            // at any same-named member of the dialog inside apply.
            show(this@ServiceWxObserver.activity.supportFragmentManager, tag)
        }
    }
}
