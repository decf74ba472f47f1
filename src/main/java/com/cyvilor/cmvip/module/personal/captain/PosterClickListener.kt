/*
 * Singleton click listener for the captain poster screen. Each click goes through AspectManager's
 * aroundClick wrapped in a PosterClickClosure, and the navigation to the apply-captain screen in
 * onClickBody runs only when that closure's run is invoked.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager

internal object PosterClickListener : View.OnClickListener {

    /**
     * The object's initializer sets this once, so it is initialized before any onClick builds a
     * join point from it.
     */
    private lateinit var onClickStaticPart: org.aspectj.lang.JoinPoint.StaticPart

    @JvmStatic
    private fun initJoinPoints() {
        val factory = org.aspectj.runtime.reflect.Factory("ApplyCaptainPosterActivity.kt", PosterClickListener::class.java)
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.captain.ApplyCaptainPosterActivity\$initVariables\$1", "android.view.View", "it", "", "void"), 38)
    }

    init {
        initJoinPoints()
    }

    override fun onClick(it: View?) {
        val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, it)
        // The array order (listener, view, join point) must match the casts in
        // PosterClickClosure.run.
        AspectManager.aspectOf().aroundClick(PosterClickClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    fun onClickBody(listener: PosterClickListener, it: View?, joinPoint: org.aspectj.lang.JoinPoint) {
        Navigator.openApplyCaptain()
    }
}
