/*
 * Handles the confirm button on the location-picker screen. onClick wraps the click in a join
 * point and hands it to AspectManager.aroundClick, which decides whether ClickInvocation runs.
 * When it runs, confirmSelection either asks the user to pick a place from the list or returns the
 * chosen place to the caller as JSON and closes the activity.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.content.Intent
import android.view.View
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.utilities.ToastUtils
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class LocalSelectClickListener(private val activity: CaptainLocalActivity) : View.OnClickListener {
    companion object {
        private val joinPointFactory: JoinPoint.StaticPart

        init {
            val jpf = Factory("CaptainLocalActivity.kt", LocalSelectClickListener::class.java)
            // The static join point is built once per class load and reused by every click.
            joinPointFactory = jpf.makeSJP("method-execution", jpf.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.captain.CaptainLocalActivity\$initVariables\$1", "android.view.View", "it", "", "void"), 81)
        }

        /**
         * currentLocal is set by PoiItemClickHandler when a list row is tapped, so before any tap
         * this path only shows the toast.
         */
        internal fun confirmSelection(captainLocalSelectActivity: LocalSelectClickListener, view: View?, joinPoint: JoinPoint) {
            if (captainLocalSelectActivity.activity.currentLocal == null) {
                ToastUtils.show("请点击列表选择位置")
            } else {
                val resultIntent = Intent()
                // Serializes the chosen place with Gson under the extra key "local". The caller
                // reads the result with result code 101.
                resultIntent.putExtra("local", com.google.gson.Gson().toJson(captainLocalSelectActivity.activity.currentLocal))
                captainLocalSelectActivity.activity.setResult(101, resultIntent)
                captainLocalSelectActivity.activity.finish()
            }
        }
    }

    override fun onClick(view: View?) {
        try {
            val joinPoint = Factory.makeJP(joinPointFactory, this, this, view)
            val manager = AspectManager.aspectOf()
            val args = arrayOf<Any?>(this, view, joinPoint)
            // The state array is ordered listener, view, join point, which is the order
            // ClickInvocation reads it.
            manager.aroundClick(ClickInvocation(args).linkClosureAndJoinPoint(69648))
        } catch (e: Throwable) {
            throw e
        }

    }

}
