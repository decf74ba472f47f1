// Stand-in for ShareSDK's WechatMoments platform (share to WeChat Moments); see Platform for what a share answers.
package cn.sharesdk.wechat.moments

import cn.sharesdk.framework.Platform
import cn.sharesdk.wechat.friends.Wechat

class WechatMoments : Platform() {
    override fun getName(): String = NAME

    override fun clientPackages(): Array<String> = arrayOf(Wechat.WECHAT_PACKAGE)

    companion object {
        const val NAME = "WechatMoments"
    }
}
