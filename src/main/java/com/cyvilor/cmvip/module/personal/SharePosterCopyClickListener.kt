/*
 * Copies the current user's share link to the clipboard when a click is let through by
 * AspectManager's aroundClick. onClick builds a join point from the static pointcut and wraps it
 * with this listener and the view in a BindPhoneJoinPoint before handing it to the aspect. The
 * pointcut is built once, when the object is first used, and it must exist before the first
 * onClick.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.utilities.copyToClipboard
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.utilities.g_2
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

object SharePosterCopyClickListener : View.OnClickListener {
    // The click is routed through the aspect, which proceeds to copyShareLink
    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(
            pointcut,
            this,
            this,
            it
        )
        AspectManager.aspectOf().aroundClick(
            BindPhoneJoinPoint(
                arrayOf(
                    this,
                    it,
                    joinPoint
                )
            ).linkClosureAndJoinPoint(
                69648
            )
        )
    }

    @JvmStatic
    fun copyShareLink(
        target: SharePosterCopyClickListener,
        view: View,
        joinPoint: JoinPoint
    ) {
        // Reads shareLink from RealmUserManager's user info at click time, then passes a fixed
        // message to g_2.b.
        copyToClipboard(RealmUserManager.getInstance().getUserInfo().shareLink)
        g_2.b("复制成功")
    }

    @JvmStatic
    private var pointcut: JoinPoint.StaticPart? = null

    /**
     * Initializers run in textual order, so this block must stay below the pointcut declaration,
     * or its null initializer would overwrite the value set here.
     */
    init {
        initJoinPoints()
    }

    @JvmStatic
    private fun initJoinPoints() {
        val factory = Factory("SharePosterActivity.kt", SharePosterCopyClickListener::class.java)
        // The signature describes SharePosterActivity's initView lambda onClick, with one View
        // parameter named it and returning void.
        pointcut = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "11",
                "onClick",
                "com.cyvilor.cmvip.module.personal.SharePosterActivity\$initView\$1",
                "android.view.View",
                "it",
                "",
                "void"
            ), 120
        )
    }
}
