/*
 * Opens Baidu map navigation to the stored destination and coordinates when a view is clicked,
 * then dismisses the owning MapDialog. onClick does not do this itself: it packs itself, the view
 * and a join point into a BaiduClosure and passes that to the aspect from
 * AspectManager.aspectOf().aroundClick. The navigation happens in onBaiduClick, which
 * BaiduClosure.run calls.
 */
package com.cyvilor.cmvip.widget

import android.view.View
import com.cyvilor.cmvip.utilities.NavigationManager
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class BaiduMapClickListener(
    private val mapDialog: MapDialog,
    private val destination: String?,
    private val longitude: String?,
    private val latitude: String?
) : View.OnClickListener {
    companion object {

        /**
         * Built once by the companion init, so it is set before any onClick reads it.
         */
        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            initJoinPoint()
        }

        @JvmStatic
        private fun initJoinPoint() {
            val factory = Factory("MapDialog.kt", BaiduMapClickListener::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.widget.MapDialog\$initVariables\$3", "android.view.View", "it", "", "void"), 39)
        }

        @JvmStatic
        fun onBaiduClick(listener: BaiduMapClickListener, view: View?, joinPoint: JoinPoint) {
            NavigationManager.instanceLazy.navigateToBaidu(
                listener.destination,
                listener.longitude,
                listener.latitude
            )
            listener.mapDialog.dismiss()
        }

    }

    override fun onClick(view: View?) {
        val joinPoint = Factory.makeJP(staticPart, this, this, view)
        // BaiduClosure reads these by index, so the order listener, view, join point must stay.
        val args = arrayOfNulls<Any>(3)
        args[0] = this
        args[1] = view
        args[2] = joinPoint
        AspectManager.aspectOf().aroundClick(BaiduClosure(args).linkClosureAndJoinPoint(69648))
    }

}
