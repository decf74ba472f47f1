/*
 * Copies a hot-style item's comment text when its copy button is clicked. onClick builds an
 * AspectJ join point and passes a CopyClickInvocation closure to the aspect's aroundClick. The
 * closure holds this listener, the view and that join point. When the closure runs, it calls
 * copyComment, which puts the comment on the clipboard, shows a toast and asks ShareManager to
 * open WeChat.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.community.HotStyleItem
import com.cyvilor.cmvip.manager.ShareManager
import com.cyvilor.cmvip.utilities.copyToClipboard
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.utilities.ToastUtils
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class HotStyleCopyClickListener(private val item: HotStyleItem) : View.OnClickListener {

    override fun onClick(it: View) {
        // the click body runs through the aspect's around advice
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectManager.aspectOf()
            .aroundClick(CopyClickInvocation(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {

        /**
         * Built once in the companion's init and reused by every join point this class creates.
         */
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("CommunityListItemAdapter.kt", HotStyleCopyClickListener::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.cyvilor.cmvip.module.vlayout.HotStyleAdapter\$render\$2",
                    "android.view.View", "it", "", "void"
                ), 326
            )
        }

        /**
         * Static so the closure can reach the private item through the listener it passes in; the
         * view and join point are not read here.
         */
        @JvmStatic
        internal fun copyComment(hotItemListener: HotStyleCopyClickListener, view: View, joinPoint: JoinPoint) {
            copyToClipboard(hotItemListener.item.comment)
            ToastUtils.show("复制成功")
            ShareManager.instanceLazy.openWechat()
        }
    }

}
