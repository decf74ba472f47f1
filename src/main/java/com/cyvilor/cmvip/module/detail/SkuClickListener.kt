/*
 * Routes each click through AspectManager's aroundClick as a SkuClickInvocation carrying listener,
 * view and a join point built from the static part made once in the companion. The wrapped
 * handleSkuClick sends signed-out users to the login selector. Otherwise, when goodsDetail holds a
 * value, it shows PropertyDialog for it and sets a SkuShareCallback bound to this listener as the
 * dialog's skuCallback.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.utilities.isLoggedIn
import com.cyvilor.cmvip.widget.PropertyDialog
import com.cyvilor.libaspect.AspectManager

class SkuClickListener(val activity: SelfGoodsDetailActivity) : View.OnClickListener {

    companion object {

        private var clickStaticPart: org.aspectj.lang.JoinPoint.StaticPart? = null

        /**
         * Runs once on companion initialization, before onClick can read clickStaticPart.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = org.aspectj.runtime.reflect.Factory("SelfGoodsDetailActivity.kt", SkuClickListener::class.java)
            clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.detail.SelfGoodsDetailActivity\$subscribeOnUI\$5", "android.view.View", "it", "", "void"),
                139)
        }

        fun handleSkuClick(listener: SkuClickListener, view: View, joinPoint: org.aspectj.lang.JoinPoint) {
            if (!isLoggedIn()) {
                Navigator.openLoginSelector()
                return
            }

            val vm = listener.activity.model
            vm.goodsDetail.get()?.let { data ->
                PropertyDialog.show(listener.activity, data)
                    .skuCallback = SkuShareCallback(listener)
            }
        }
    }

    override fun onClick(view: View) {
        org.aspectj.runtime.reflect.Factory.makeJP(clickStaticPart, this, this, view).let { joinPoint ->
            AspectManager.aspectOf().aroundClick(SkuClickInvocation(arrayOf<Any?>(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
        }
    }
}
