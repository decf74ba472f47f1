// Stand-in for ShareSDK's WechatFavorite platform (share to WeChat favourites); see Platform for what a share answers.
package cn.sharesdk.wechat.favorite

import cn.sharesdk.framework.Platform
import cn.sharesdk.wechat.friends.Wechat

class WechatFavorite : Platform() {
    override fun getName(): String = NAME

    override fun clientPackages(): Array<String> = arrayOf(Wechat.WECHAT_PACKAGE)

    companion object {
        const val NAME = "WechatFavorite"
    }
}
