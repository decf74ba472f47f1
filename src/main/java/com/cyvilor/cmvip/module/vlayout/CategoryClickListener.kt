/*
 * Opens the goods list for one home category on click, routing the click through AspectManager's
 * around advice instead of acting directly. onClick builds a join point from the class-wide
 * staticPart and passes it to aroundClick inside a CategoryClickClosure, together with this
 * listener and the view. openCategory is the static step that does the navigation, using the
 * item's id as an Int and its tagName.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.home.HomeListCategoryItem
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CategoryClickListener(private val item: HomeListCategoryItem) : View.OnClickListener {

    /**
     * weaving joinpoint to this click event
     *
     */
    override fun onClick(view: View) {
        val joinPoint = Factory.makeJP(staticPart, this, this, view)
        AspectManager.aspectOf().aroundClick(
            CategoryClickClosure(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }


    companion object {

        private var staticPart: JoinPoint.StaticPart? = null

        /**
         * Runs when the companion loads, so staticPart is set before any onClick builds a join
         * point from it.
         */
        init {
            preClinit()
        }

        private fun preClinit() {
            val factory = Factory("HomeRecommendGoodAdapter.kt", CategoryClickListener::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.vlayout.HomeRecommendGoodAdapter\$render\$1", "android.view.View", "it", "", "void"), 67)
        }

        @JvmStatic
        fun openCategory(clickListener: CategoryClickListener, view: View, joinPoint: JoinPoint) {
            Navigator.openGoodListByTag(clickListener.item.id.toInt(), clickListener.item.tagName)
        }
    }
}
