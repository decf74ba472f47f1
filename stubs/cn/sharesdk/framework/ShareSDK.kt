// Stand-in for ShareSDK's ShareSDK entry point (MobTech ShareSDK): hands out the platforms by name.
package cn.sharesdk.framework

import android.app.ActivityThread
import android.content.Context
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.favorite.WechatFavorite
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

object ShareSDK {
    @JvmStatic
    fun getPlatform(name: String): Platform = when (name) {
        Wechat.NAME -> Wechat()
        WechatMoments.NAME -> WechatMoments()
        WechatFavorite.NAME -> WechatFavorite()
        QQ.NAME -> QQ()
        QZone.NAME -> QZone()
        else -> throw IllegalArgumentException("no platform $name")
    }

    @JvmStatic
    fun getContext(): Context = ActivityThread.currentApplication()
}
