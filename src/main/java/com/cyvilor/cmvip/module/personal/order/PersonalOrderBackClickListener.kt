/*
 * Makes the back control of PersonalOrderActivity behave like a back press. onClick builds an
 * AspectJ join point and hands it, wrapped in PersonalOrderBackJoinPoint, to the aroundClick
 * advice of AspectManager. handleClick then calls onBackPressed on the activity held by the
 * listener.
 */
package com.cyvilor.cmvip.module.personal.order

import android.view.View
import com.cyvilor.libaspect.AspectManager

internal class PersonalOrderBackClickListener(private val activity: PersonalOrderActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(staticPart, this, this, v)
        // The aspect receives the closure and runs handleClick through it
        AspectManager.aspectOf().aroundClick(PersonalOrderBackJoinPoint(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once in the companion init and shared by every instance and every click.
         */
        private val staticPart: org.aspectj.lang.JoinPoint.StaticPart

        init {
            // Describes this onClick execution for the aspect
            val factory = org.aspectj.runtime.reflect.Factory("PersonalOrderActivity.kt", PersonalOrderBackClickListener::class.java)
            staticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.order.PersonalOrderActivity\$initView\$1",
                            "android.view.View", "it", "", "void"), 100)
        }

        @JvmStatic
        fun handleClick(listener: PersonalOrderBackClickListener, view: View, joinPoint: org.aspectj.lang.JoinPoint) {
            listener.activity.onBackPressed()
        }
    }
}
