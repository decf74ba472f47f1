/*
 * Opens an image picker from the scan screen's title bar, so that a QR code can be read from a
 * saved picture. onClick wraps itself, the view and a join point in a PickClickCallClosure and
 * hands it to AspectManager's aroundOnClick. openPicker, reached through that closure, configures
 * the picker and subscribes a ResultConsumer to the chosen paths.
 */
package com.cyvilor.cmvip.module.zxing

import android.view.View
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.pejoy.MimeType
import io.github.evnevan.pejoy.Pejoy
import io.github.evnevan.pejoy.SelectionCreator
import io.github.evnevan.pejoy.engine.DefaultImageEngine
import io.github.evnevan.pejoy.utilities.PejoyResults
import java.util.EnumSet
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PickImageClickListener(val fragment: CaptureFragment) : View.OnClickListener {

    /**
     * 把点击事件交给切面处理
     */
    override fun onClick(view: View) {
        val joinPoint = Factory.makeJP(staticPart, this, this, view)
        AspectManager.aspectOf().aroundOnClick(
            PickClickCallClosure(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }


    companion object {

        private var staticPart: JoinPoint.StaticPart? = null

        init {
            // Sets staticPart when the companion loads, before any click builds a join point from
            // it.
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("CaptureFragment.kt", PickImageClickListener::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.zxing.CaptureFragment\$initUI\$1", "android.view.View", "it", "", "void"), 69)
        }

        /**
         * 打开图片选择器, 选中的图片交给 ResultConsumer 处理
         */
        @JvmStatic
        fun openPicker(listener: PickImageClickListener, view: View, joinPoint: JoinPoint) {
            Pejoy.create(listener.fragment)
                .choose(
                    EnumSet.of(
                        MimeType.JPEG,
                        MimeType.PNG,
                        MimeType.BMP,
                        MimeType.WEBP
                    ), false
                ).run {
                    // Allowing at most one selection means ResultConsumer's read of the first path
                    // covers the whole choice.
                    maxSelectable(1)
                    countable(true)
                    capture(true)
                    originalEnable(true, true)
                    imageEngine(DefaultImageEngine())
                    // forResult starts the picker for listener.fragment. The chosen files arrive
                    // as paths and go to a ResultConsumer, which keeps the listener and, through
                    // it, the fragment.
                    PejoyResults.toPaths(forResult()).subscribe(ResultConsumer(listener))
                }
        }
    }
}
