/*
 * Around closure for the camera click: run casts state entries 0 to 2 back to listener, nullable
 * view and join point, in their packing order, then calls requestCameraPermission.
 */
package com.cyvilor.cmvip.module.home

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class CameraClickInvocation(os: Array<out Any?>) : AroundClosure(os) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        CameraClickListener.requestCameraPermission(
            state[0] as CameraClickListener,
            state[1] as View?,
            state[2] as JoinPoint
        )

        return null
    }
}
