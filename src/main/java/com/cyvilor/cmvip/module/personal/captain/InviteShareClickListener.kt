/*
 * Shares a captain invitation from RecommendUserActivity as a WeChat mini-program card. onClick
 * wraps each click in an AspectJ join point and hands it to AspectManager's aroundClick, with the
 * listener, view and join point packed in that order as closure state; handleShareClick holds the
 * click body. The static join point is built once, when the companion is first loaded, and reused
 * for every click.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.view.View
import com.cyvilor.cmvip.data.entity.captian.HeadInfo
import com.cyvilor.cmvip.manager.ShareManager
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.utilities.ToastUtils
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class InviteShareClickListener internal constructor(private val activity: RecommendUserActivity,private val shareListener: ShareActionListener):
    View.OnClickListener {
    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            makeJoinPoints()
        }

        // Builds the static join point for the woven onClick.
        private fun makeJoinPoints() {
            val factory = Factory("RecommendUserActivity.kt", InviteShareClickListener::class.java)
            joinPointStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.module.personal.captain.RecommendUserActivity\$initVariables\$2",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                98
            )
        }

        @JvmStatic
        fun handleShareClick(listener: InviteShareClickListener, view: View, joinPoint: JoinPoint) {
            // The list stays empty until RecommendUserSubscriber delivers its first page, so a
            // click before then only shows the failure toast.
            if (listener.activity.data.isNullOrEmpty()) {
                ToastUtils.showToast("获取团长信息失败")
                return
            }

            val headInfo = listener.activity.data[0]

            // RecommendUserSubscriber puts headInfo at index 0 on the first page; if anything else
            // sits there, no share is made.
            if (headInfo is HeadInfo) {
                // The head's uid becomes the invite_code query value of the mini-program path,
                // e.g. uid 42 gives /pages/team/team?invite_code=42; share outcomes are reported
                // to shareListener.
                ShareManager.getInstanceLazy().shareWechatMiniProgramLegacy(
                    "申请团长,立即赚钱",
                    "https://assets.example/common/image/customshare.png",
                    "申请团长,立即赚钱",
                    listener.shareListener,"/pages/team/team?invite_code=${headInfo.uid}"
                )
            }else{
                ToastUtils.showToast("获取团长信息失败")
            }
        }
    }

    override fun onClick(view: View?) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view)
        // The click body runs through the aspect's around advice.
        AspectManager.aspectOf().aroundClick(
            InviteShareClickClosure(arrayOf<Any?>(this, view, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }
}
