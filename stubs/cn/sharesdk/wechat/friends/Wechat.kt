// Stand-in for ShareSDK's Wechat platform (share to a WeChat chat, WeChat sign-in). The signed-in WeChat account comes
// from the settings standin.wechat.openid (required), .unionid, .nickname, .headimgurl and .sex (a number).
package cn.sharesdk.wechat.friends

import cn.sharesdk.framework.Platform

class Wechat : Platform() {
    override fun getName(): String = NAME

    override fun clientPackages(): Array<String> = arrayOf(WECHAT_PACKAGE)

    override fun signedInUser(): HashMap<String, Any>? {
        val openId = setting("openid") ?: return null
        return hashMapOf(
            "openid" to openId,
            "unionid" to (setting("unionid") ?: ""),
            "nickname" to (setting("nickname") ?: ""),
            "headimgurl" to (setting("headimgurl") ?: ""),
            "sex" to (setting("sex")?.toInt() ?: 0)
        )
    }

    private fun setting(key: String): String? = System.getProperty("standin.wechat.$key")

    companion object {
        const val NAME = "Wechat"
        const val WECHAT_PACKAGE = "com.tencent.mm"
    }
}
