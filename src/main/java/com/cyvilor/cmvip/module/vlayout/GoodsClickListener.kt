/*
 * Opens a goods item's detail when a HomeGoodsAdapter card is clicked, passing the click through
 * the aspect layer first. onClick packs the listener, the view and a JoinPoint into a
 * HeadClickAspectRunnable for AspectManager's aroundClick, and handleClick forwards the goods'
 * type, goods_id and interface to JumpManager. The JoinPoint reuses one static part, built once
 * when the companion loads.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.GoodsResponse
import com.cyvilor.cmvip.utilities.JumpManager
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * 商品点击
 */
internal class GoodsClickListener(private val goods: GoodsResponse.Goods) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 交给切面处理，实际逻辑在 handleClick 中执行
        val joinPoint = Factory.makeJP(staticPart, this, this, v)
        AspectManager.aspectOf()
            .aroundClick(HeadClickAspectRunnable(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart = createStaticPart()

        private fun createStaticPart(): JoinPoint.StaticPart {
            // The signature names HomeGoodsAdapter.kt and its render lambda, so the join point
            // reports the click as coming from there.
            val factory = Factory("HomeGoodsAdapter.kt", GoodsClickListener::class.java)
            return factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.cyvilor.cmvip.module.vlayout.HomeGoodsAdapter\$render\$4",
                    "android.view.View", "it", "", "void"
                ), 117
            )
        }

        @JvmStatic
        fun handleClick(listener: GoodsClickListener, view: View?, joinPoint: JoinPoint) {
            JumpManager.instance.jumpGoods(listener.goods.type, listener.goods.goods_id, listener.goods.`interface`)
        }
    }
}
