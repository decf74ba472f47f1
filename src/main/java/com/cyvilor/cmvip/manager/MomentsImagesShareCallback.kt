package com.cyvilor.cmvip.manager

import android.net.Uri
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.moments.WechatMoments

/** Shares the downloaded images, with title and text, to WeChat Moments. */
internal class MomentsImagesShareCallback(
    private val title: String,
    private val text: String,
    private val listener: PlatformActionListener?
) : (ArrayList<Uri>) -> Unit {

    override fun invoke(uris: ArrayList<Uri>) {
        val p = Platform.ShareParams()
        p.title = title
        p.text = text
        p.imageArray = uris.mapNotNull { it.path }.toTypedArray()
        p.shareType = Platform.SHARE_IMAGE
        val platform = ShareSDK.getPlatform(WechatMoments.NAME)
        platform.platformActionListener = listener
        platform.share(p)
    }
}
