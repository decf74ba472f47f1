/*
 * Receives requests opened from WeChat through the ShareSDK handler activity, shows any app-extend
 * info as a toast and brings the app's launch activity forward.
 */
package com.cyvilor.cmvip.wxapi

import android.content.Intent
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.sharesdk.wechat.utils.WXAppExtendObject
import cn.sharesdk.wechat.utils.WXMediaMessage
import cn.sharesdk.wechat.utils.WechatHandlerActivity
import com.orhanobut.logger.Logger

class WXEntryActivity : WechatHandlerActivity() {

    override fun onGetMessageFromWXReq(msg: WXMediaMessage) {
        // Only an app-extend payload carries extInfo; other media types skip the toast, but the
        // broadcast and relaunch below still happen.
        msg.mediaObject?.let { obj ->
            if (obj is WXAppExtendObject) {
                Toast.makeText(this@WXEntryActivity, obj.extInfo, Toast.LENGTH_SHORT).show()
                Logger.d(obj.extInfo)
            }
        }

        // Sent locally, so only receivers inside this process that are registered for this action
        // hear it.
        val localIntent = Intent()
        localIntent.action = "action_refresh_user_info"
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)

        startActivity(packageManager.getLaunchIntentForPackage(packageName))
    }

    /**
     * Unlike the get path, this one sends no broadcast and relaunches only when the payload is an
     * app-extend object.
     */
    override fun onShowMessageFromWXReq(msg: WXMediaMessage) {
        if (msg.mediaObject != null && msg.mediaObject is WXAppExtendObject) {
            Toast.makeText(this, (msg.mediaObject as WXAppExtendObject).extInfo, Toast.LENGTH_SHORT).show()
            startActivity(packageManager.getLaunchIntentForPackage(packageName))
        }
    }
}
