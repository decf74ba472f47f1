/*
 * Opens the self-store goods detail for a product on tap. onClick packs listener, view and a join
 * point built from the static part prepared once in the companion init. It hands a
 * SelfStoreClickInvoker closure to AspectManager.aroundClick, so openProduct runs only when that
 * closure is run.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.cmvip.VipProductItem
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class VipProductClickListener(private val item: VipProductItem) :
    View.OnClickListener {
    override fun onClick(it: View?) {
        val thisJoinPoint = Factory.makeJP(joinPoint, this, this, it)
        val aspectManager = AspectManager.aspectOf()
        val `$ajc$args` = arrayOf<Any?>(this, it, thisJoinPoint)
        aspectManager.aroundClick(SelfStoreClickInvoker(`$ajc$args`).linkClosureAndJoinPoint(69648))
    }
    companion object {
        private var joinPoint : JoinPoint.StaticPart? = null
        private fun initJoinPoint() {
            val JoinPointFactory = Factory("SelfStoreAdapter.kt", VipProductClickListener::class.java)
            joinPoint = JoinPointFactory.makeSJP("method-execution", JoinPointFactory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.vlayout.SelfStoreAdapter${'$'}render${'$'}2", "android.view.View", "it", "", "void"), 49)
        }
        init {
            initJoinPoint()
        }

        fun openProduct(`$0`: VipProductClickListener, it: View?, thisJoinPoint: JoinPoint?) {
            // Only the product id goes to Navigator.
            Navigator.openSelfGoodsDetail(`$0`.item.id)
        }

    }
}
