/*
 * Sends a reload click on the share-goods screen through the click aspect: onClick wraps the
 * listener, the view and a new join point in a ReloadClickInvoker, whose run casts them back and
 * calls reloadOnClick. That body passes LOADING to the model's page state observable and then asks
 * the model to load the goods detail again.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.widget.PageState
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ReloadClickListener(private val activity: ShareGoodActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(staticPart, this, this, it)
        // The aspect decides whether the click body runs
        AspectManager.aspectOf().aroundViewClick(
            ReloadClickInvoker(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        // Join point metadata handed to the click aspect
        private val staticPart: JoinPoint.StaticPart

        /**
         * Runs once at class load, so staticPart exists before onClick uses it.
         */
        init {
            val factory = Factory("ShareGoodActivity.kt", ReloadClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.cyvilor.cmvip.module.detail.ShareGoodActivity\$subscribeOnUI\$onClickListener\$1",
                    "android.view.View", "it", "", "void"
                ),
                100
            )
        }

        @JvmStatic
        fun reloadOnClick(listener: ReloadClickListener, it: View, joinPoint: JoinPoint) {
            listener.activity.model.pageStateObservable.a(PageState.LOADING)
            listener.activity.model.loadGoodsDetail()
        }
    }

}
