/*
 * Sends the share button's clicks through AspectManager's aroundClick, wrapped in a
 * SharePosterClickInvocation. When run, showShareDialog shows the activity's personalManager
 * dialog and sets its listener to dispatch by the chosen option's id. One option saves a bitmap of
 * conPosterRoot; the others share the invitation's registerUrl to WeChat moments, WeChat chat,
 * WeChat favourites, QQ or QZone. The companion builds the static join point once, at class load.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.R
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ShareInviteLinkClickListener(val activity: SharePosterActivity) : View.OnClickListener {
    companion object {
        // static join point of onClick, used by the click aspect
        private var joinPointInfo: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("SharePosterActivity.kt", ShareInviteLinkClickListener::class.java)
            joinPointInfo = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.SharePosterActivity\$initView\$3", "android.view.View", "it", "", "void"),
                169
            )
        }

        fun showShareDialog(listener: ShareInviteLinkClickListener, view: View, joinPoint: JoinPoint) {
            listener.activity.run {
                personalManager.show(supportFragmentManager, personalManager.tag)
                // Reassigned on every click, replacing the previous handler; ids that match no
                // branch do nothing.
                personalManager.listener = {
                    when (it.id) {
                        R.id.tvOneKeySaveBitmap -> {
                            // The current time in milliseconds becomes the file name, so saves
                            // made in different milliseconds get different names.
                            shareHelper.saveBitmap(
                                "${System.currentTimeMillis()}",
                                createBitmapFromView(conPosterRoot),
                                SaveResultCallback(listener)
                            )
                        }
                        R.id.tvWechatFriendGroup -> {
                            // Inside run, this.listener is the activity's own listener, not the
                            // ShareInviteLinkClickListener parameter. Every share branch needs
                            // invitation to hold a value, otherwise !! throws.
                            shareHelper.shareLinkToWechatMoments("小蜜蜂邀请", "", invitation.get()!!.registerUrl, this.listener)
                        }
                        R.id.tvWechatFriend -> {
                            shareHelper.shareLinkToWechat("小蜜蜂邀请", "", invitation.get()!!.registerUrl, this.listener)
                        }
                        R.id.tvWechatCollection -> {
                            shareHelper.shareLinkToWechatFavoriteDefault("小蜜蜂邀请", "小蜜蜂邀请", invitation.get()!!.registerUrl, this.listener)
                        }
                        R.id.tvQQFriend -> {
                            shareHelper.shareToQQ("小蜜蜂邀请", invitation.get()!!.registerUrl, "小蜜蜂邀请", "", this.listener)
                        }
                        R.id.tvQQSpace -> {
                            shareHelper.shareToQZone("小蜜蜂邀请", invitation.get()!!.registerUrl, "小蜜蜂邀请", "小蜜蜂邀请", invitation.get()!!.registerUrl, this.listener)
                        }
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        // The array order (listener, view, join point) must match the indexes
        // SharePosterClickInvocation reads.
        AspectManager.aspectOf().aroundClick(SharePosterClickInvocation(arrayOf(this, view, Factory.makeJP(ShareInviteLinkClickListener.joinPointInfo, this, this, view))).linkClosureAndJoinPoint(69648))
    }
}
