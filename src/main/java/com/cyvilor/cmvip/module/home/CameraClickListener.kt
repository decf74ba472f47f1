/*
 * Click listener that ends in a camera permission request, reached only through
 * AspectManager.aspectOf().aroundClick. onClick builds a join point from the static part the
 * companion prepares once, wraps listener, view and join point in a CameraClickInvocation, and
 * passes that closure to aroundClick. When the closure runs, requestCameraPermission asks
 * RxPermissions for the camera permission and gives the answer to CameraPermissionObserver.
 */
package com.cyvilor.cmvip.module.home

import android.Manifest
import android.view.View
import com.cyvilor.libaspect.AspectManager
import com.tbruyelle.rxpermissions2.RxPermissions
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CameraClickListener(val owner: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The click runs through the around advice of the click aspect
        val joinPoint = Factory.makeJP(staticPart, this, this, v)
        AspectManager.aspectOf().aroundClick(
            CameraClickInvocation(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Set by initJoinPoints when the companion initializes, then reused by every onClick.
         */
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        @JvmStatic
        internal fun requestCameraPermission(listener: CameraClickListener, view: View?, jp: JoinPoint) {
            // RxPermissions is built on the owning fragment, and the observer receives true only
            // when the camera permission is granted.
            RxPermissions(listener.owner).request(Manifest.permission.CAMERA)
                .subscribe(CameraPermissionObserver(listener))
        }

        private fun initJoinPoints() {
            val factory = Factory(
                "HomeContainerFragment.kt",
                CameraClickListener::class.java
            )
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.module.home.HomeContainerFragment\$initOnClickListener\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ), 138
            )
        }
    }
}
