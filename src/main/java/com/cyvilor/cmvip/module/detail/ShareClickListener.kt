/*
 * Routes each click through AspectManager's aroundClick as a ShareClickInvocation holding
 * listener, view and a join point built from a static part made once in the companion. The wrapped
 * handleShareClick sends signed-out users to the login selector and otherwise shows a
 * CommunityShareDialogFragment for the activity model's goodsDetail, passing product id, name,
 * images, an empty string and isSelf true, tagged by the fragment's simple class name.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.cmvip.module.community.CommunityShareDialogFragment
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.utilities.isLoggedIn
import com.cyvilor.libaspect.AspectManager

class ShareClickListener(val activity: SelfGoodsDetailActivity) : View.OnClickListener {

    companion object {

        private var clickStaticPart: org.aspectj.lang.JoinPoint.StaticPart? = null

        /**
         * Runs once when the companion initializes, so clickStaticPart is set before onClick first
         * reads it.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = org.aspectj.runtime.reflect.Factory("SelfGoodsDetailActivity.kt", ShareClickListener::class.java)
            clickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.detail.SelfGoodsDetailActivity\$subscribeOnUI\$4", "android.view.View", "it", "", "void"),
                127)
        }

        fun handleShareClick(listener: ShareClickListener, view: View, joinPoint: org.aspectj.lang.JoinPoint) {
            if (!isLoggedIn()) {
                Navigator.openLoginSelector()
                return
            }

            val vm = listener.activity.model
            // Nothing is shown while goodsDetail holds no value.
            vm.goodsDetail.get()?.let { data ->
                val fragment =
                    CommunityShareDialogFragment.newGoodShare(data.product.id, data.product.name, data.product.imageArray, "", isSelf = true)
                fragment.show(listener.activity.supportFragmentManager, CommunityShareDialogFragment::class.java.simpleName)
            }
        }
    }

    override fun onClick(view: View) {
        val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickStaticPart, this, this, view)
        val aspect = AspectManager.aspectOf()
        aspect.aroundClick(ShareClickInvocation(arrayOf<Any?>(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
