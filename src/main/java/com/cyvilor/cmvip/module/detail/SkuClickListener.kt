package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.utilities.isLoggedIn
import com.cyvilor.cmvip.widget.PropertyDialog
import com.cyvilor.libaspect.AspectManager

class SkuClickListener(val activity: SelfGoodsDetailActivity) : View.OnClickListener {

    companion object {

        private var clickStaticPart: i.a.a.a_2.a_3? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = i.a.b.b.b_2("SelfGoodsDetailActivity.kt", SkuClickListener::class.java)
            clickStaticPart = factory.a("method-execution", factory.a("11", "onClick", "com.cyvilor.cmvip.module.detail.SelfGoodsDetailActivity\$subscribeOnUI\$5", "android.view.View", "it", "", "void"),
                139)
        }

        /**
         * Requires login, else the login selector opens. Without a loaded goodsDetail no dialog
         * shows. A chosen sku goes to SkuShareCallback.
         */
        fun handleSkuClick(listener: SkuClickListener, view: View, joinPoint: i.a.a.a_2) {
            if (!isLoggedIn()) {
                Navigator.openLoginSelector()
                return
            }

            val vm = listener.activity.model
            vm.goodsDetail.value?.let { data ->
                PropertyDialog.show(listener.activity, data)
                    .setSkuCallback(SkuShareCallback(listener))
            }
        }
    }

    /**
     * Routed through aroundClick. The array order must match SkuClickInvocation.
     */
    override fun onClick(view: View) {
        i.a.b.b.b_2.a(clickStaticPart, this, this, view).let { joinPoint ->
            AspectManager.aspectOf().aroundClick(SkuClickInvocation(arrayOf<Any?>(this, view, joinPoint)).a(69648))
        }
    }
}
