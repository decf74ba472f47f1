/*
 * Singleton click listener that opens the share tutorial page. onClick wraps itself, the view and
 * a new join point in a PlatformClickCall closure for the click aspect. openShareTutorial holds
 * the body and opens a bundled asset HTML page through Navigator.openScrollImage with a fixed
 * title.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

object ShareTutorialClickListener : View.OnClickListener {

    // Join point metadata handed to the click aspect
    private val staticPart: JoinPoint.StaticPart

    /**
     * Being an object, this runs once on first access, so staticPart is ready before any onClick.
     */
    init {
        val factory = Factory("ShareGoodActivity.kt", ShareTutorialClickListener::class.java)
        staticPart = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "11", "onClick", "com.cyvilor.cmvip.module.detail.ShareGoodActivity\$subscribeOnUI\$8",
                "android.view.View", "it", "", "void"
            ),
            161
        )
    }

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(staticPart, this, this, it)
        // The aspect decides whether the click body runs
        AspectManager.aspectOf().aroundViewClick(
            PlatformClickCall(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    @JvmStatic
    fun openShareTutorial(listener: ShareTutorialClickListener, it: View, joinPoint: JoinPoint) {
        Navigator.openScrollImage("分享教程", "file:///android_asset/www/share_tutorial/index.html")
    }
}
