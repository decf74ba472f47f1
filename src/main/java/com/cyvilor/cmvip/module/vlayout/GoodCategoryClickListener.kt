/*
 * Handles a tap on a category row by wrapping the selection in an around-closure and handing it to
 * AspectManager.aroundClick, so the selection runs only if that closure is run. The static join
 * point part is built once when the companion initializes, before any onClick reads it.
 * selectCategory does the actual work.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.good.GoodCategoryItem
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class GoodCategoryClickListener(private val adapter: GoodLibraryCategoryAdapter, val item: GoodCategoryItem): View.OnClickListener {
    override fun onClick(it: View?) {
        val thisJoinPoint = Factory.makeJP(joinPoint, this, this, it)
        val aspectManager = AspectManager.aspectOf()
        val `$ajc$args` = arrayOf<Any?>(this, it, thisJoinPoint)
        aspectManager.aroundClick(GoodCategoryClickInvoker(`$ajc$args`).linkClosureAndJoinPoint(69648))
    }
    companion object {
        private var joinPoint : JoinPoint.StaticPart? = null
        private fun initJoinPoint() {
            val JoinPointFactory = Factory("GoodLibraryCategoryAdapter.kt", GoodCategoryClickListener::class.java)
            joinPoint = JoinPointFactory.makeSJP("method-execution", JoinPointFactory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.vlayout.GoodLibraryCategoryAdapter${'$'}render${'$'}1", "android.view.View", "it", "", "void"), 29)
        }
        init {
            initJoinPoint()
        }

        fun selectCategory(`$0`: GoodCategoryClickListener, it: View?, thisJoinPoint: JoinPoint?) {
            // Stores the selection and closes the pop-up before notifyDataSetChanged, so every row
            // re-renders against the new id and the previously selected row loses its selected
            // state.
            `$0`.adapter.model.selectedCategory.set(`$0`.item)
            `$0`.adapter.popView.hide()
            `$0`.adapter.notifyDataSetChanged()
        }

    }
}
