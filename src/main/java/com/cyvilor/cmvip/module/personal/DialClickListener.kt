/*
 * Routes a click on the about screen's hotline entry through AspectManager's around advice instead
 * of dialing directly. onClick builds a join point from a static part prepared once in the
 * companion, wraps listener, view and join point in a DialClickRunnable, and hands that closure to
 * around. Running the closure calls dialHotline, which starts the dial intent from the activity.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Intent
import android.net.Uri
import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class DialClickListener(private val activity: AboutActivity) : View.OnClickListener {

    companion object {
        private lateinit var joinPointStaticPart: JoinPoint.StaticPart

        /**
         * Runs when the class is first loaded, so joinPointStaticPart is set before any onClick
         * reads it.
         */
        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val factory = Factory("AboutActivity.kt", DialClickListener::class.java)

            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.AboutActivity\$initVariables\$3", "android.view.View", "it", "", "void"), 80)
        }

        // The actual click work, invoked through the aspect
        public fun dialHotline(listener: DialClickListener,v: View,joinPoint: JoinPoint) {
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            listener.activity.startActivity(intent)
        }
    }

    override fun onClick(view: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view)
        val aspectManager = AspectManager.aspectOf()
        aspectManager.around(DialClickRunnable(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
