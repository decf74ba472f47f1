package com.cyvilor.cmvip.manager

import android.content.ActivityNotFoundException
import android.net.Uri
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

/** Shares the downloaded images to WeChat; a missing WeChat is reported to the listener. */
internal class WechatImagesShareCallback(
    private val shareManager: ShareManager,
    private val listener: PlatformActionListener?
) : (ArrayList<Uri>) -> Unit {

    override fun invoke(uris: ArrayList<Uri>) {
        try {
            shareManager.shareUrisToWechat(uris)
        } catch (e: ActivityNotFoundException) {
            listener?.onError(ShareSDK.getPlatform(Wechat.NAME), 9, e)
        }
    }
}
