/*
 * Opens an order's detail screen when its row is clicked, unless the owning adapter's spacing is
 * 2. onClick wraps the listener, the view and a JoinPoint in a VipOrderClickClosure for
 * AspectManager's aroundClick, and running that closure calls handleOrderClick. The JoinPoint
 * reuses one static part, built once when the companion loads.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.order.OrderItem
import com.cyvilor.cmvip.module.personal.order.OrderDetailActivity
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class VipOrderItemClickListener(
    private val adapter: OrderAdapter,
    private val orderItem: OrderItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 交给切面处理，实际逻辑在 handleOrderClick 中执行
        val joinPoint = Factory.makeJP(staticPart, this, this, v)
        AspectManager.aspectOf()
            .aroundClick(VipOrderClickClosure(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val staticPart: JoinPoint.StaticPart = createStaticPart()

        private fun createStaticPart(): JoinPoint.StaticPart {
            // The signature names VipOrderAdapter.kt and its render lambda as the join point's
            // location.
            val factory = Factory("VipOrderAdapter.kt", VipOrderItemClickListener::class.java)
            return factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.cyvilor.cmvip.module.vlayout.VipOrderAdapter\$render\$1",
                    "android.view.View", "it", "", "void"
                ), 57
            )
        }

        @JvmStatic
        fun handleOrderClick(listener: VipOrderItemClickListener, view: View?, joinPoint: JoinPoint) {
            // spacing is read at click time through the held adapter, so a later change still
            // applies. With spacing 2 the click opens nothing; otherwise orderId is passed under
            // "id".
            if (listener.adapter.spacing == 2) return
            Navigator.launch(OrderDetailActivity::class.java, "id" to listener.orderItem.orderId)
        }
    }
}
