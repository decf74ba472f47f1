/*
 * A click handler that asks the server for a newer app version and shows an upgrade dialog built
 * from the reply. onClick does not send the request itself. It packs the listener, the clicked
 * view and a new JoinPoint into a CheckVersionClickProxy and hands that to AspectManager's around
 * advice, and the proxy's run calls checkVersion. The reply goes to a NewVersionObserver, which
 * holds this listener to reach the activity.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.AppVersion
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.utilities.f_2
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CheckVersionClickListener(val activity: AboutActivity) : View.OnClickListener {

    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectManager.aspectOf().around(CheckVersionClickProxy(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var onClickStaticPart: JoinPoint.StaticPart? = null

        private fun initJoinPoints() {
            val factory = Factory("AboutActivity.kt", CheckVersionClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.AboutActivity\$initVariables\$2", "android.view.View", "it", "", "void"), 56)

        }
        /**
         * The static part is built once, when the companion initialises, so every later onClick
         * reuses it when making its JoinPoint.
         */
        init {
            initJoinPoints()
        }

        @JvmStatic
        fun checkVersion(listener: CheckVersionClickListener, it: View?, joinPoint: JoinPoint) {
            // The request sends AppVersion.code as vertype along with fixed ver and versions
            // values. The reply then passes through the activity's
            // observableBindLifecycleWithSwitchSchedule transformer before it reaches
            // NewVersionObserver.
            listener.activity.homeService.fetchNewVersion(NetworkServiceProvider.params(Pair("vertype", AppVersion.code.toString()), Pair("ver", "1.1.2"), Pair("versions", "Android"))).observeOn(f_2.c.a()).compose(listener.activity.observableBindLifecycleWithSwitchSchedule()).subscribe(NewVersionObserver(listener))
        }
    }
}
