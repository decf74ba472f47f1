/*
 * Routes a store row's go click through AspectManager's around advice. onClick builds a join point
 * from the static part prepared once in the companion, wraps listener, view and join point in a
 * StorePoiClickRunnable, and hands it to around. Running that closure calls invokeCallback, which
 * passes the row's name, longitude and latitude to the adapter's listener if one is set.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.data.entity.cmvip.StorePoiEntity
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class StorePoiClickListener(private val adapter: StorePoiAdapter,private val poi: StorePoiEntity) :View.OnClickListener{

    companion object {
        private lateinit var joinPointStaticPart: JoinPoint.StaticPart

        /**
         * Runs at class load, before any onClick reads joinPointStaticPart.
         */
        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            val factory = Factory("StorePoiAdapter.kt", StorePoiClickListener::class.java)

            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.StorePoiAdapter\$render\$1", "android.view.View", "it", "", "void"), 45)
        }

        // The actual click work, invoked through the aspect
        public fun invokeCallback(listener: StorePoiClickListener,v: View,joinPoint: JoinPoint) {
            listener.adapter.listener?.invoke(listener.poi.shopName,listener.poi.longitude,listener.poi.latitude)
        }
    }

    override fun onClick(view: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view)
        val aspectManager = AspectManager.aspectOf()
        aspectManager.around(StorePoiClickRunnable(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
