package com.cyvilor.cmvip.manager

import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat
import java.io.File

/** Shares the saved bitmap file to WeChat. */
internal class WechatBitmapShareCallback(
    private val shareManager: ShareManager,
    private val listener: PlatformActionListener?
) : (File) -> Unit {

    override fun invoke(file: File) = shareManager.shareImagePathToPlatform(file.absolutePath, Wechat.NAME, listener)
}
