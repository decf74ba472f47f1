/*
 * Turns a click on one of the three columns into new sortMode and sortType values on
 * SelfStoreSort, then notifies the owner's callback. As in PddSortClickListener, onClick routes
 * through AspectManager.aroundJoinPoint with a SelfStoreSortClickProceed closure, and
 * dispatchClick holds the actual logic.
 */
package com.cyvilor.cmvip.module.sort

import android.view.View
import androidx.databinding.Observable
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.SortOrderHelper
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SelfStoreSortClickListener(
    private val sort: SelfStoreSort,
    private val callback: Observable.OnPropertyChangedCallback
) : View.OnClickListener {
    companion object {
        private var joinPoint: JoinPoint.StaticPart? = null

        private fun initJoinPoint() {
            val factory = Factory("SelfStoreSort.kt", SelfStoreSortClickListener::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.common.sort.SelfStoreSort\$subscribeOnUI\$listener\$1", "android.view.View", "it", "", "void"), 24)
        }

        @JvmStatic
        fun dispatchClick(t: SelfStoreSortClickListener, it: View, joinPoint: JoinPoint) {
            // Clicks on other ids change nothing and send no notification.
            when (it.id) {
                R.id.tvSales -> {
                    // 销量
                    if (t.sort.sortMode.get() != "sale") {
                        // Leaving another column restarts the order at "asc" before it passes
                        // through SortOrderHelper.toSortOrder.
                        t.sort.sortType.set("asc")
                    }
                    // The mode changes before the final order so that the order observer redraws
                    // the arrows for the new column.
                    t.sort.sortMode.set("sale")
                    t.sort.sortType.apply {
                        this.set(SortOrderHelper.toSortOrder(this.get()!!))
                    }
                    t.callback.onPropertyChanged(null ,0)
                }
                // Resets to mode "" with order "asc" without calling SortOrderHelper, so repeated
                // taps keep the same state.
                R.id.tvSortMode -> {
                    // 默认排序
                    t.sort.sortMode.set("")
                    t.sort.sortType.set("asc")
                    t.callback.onPropertyChanged(null ,0)
                }
                R.id.tvSortTick -> {
                    // 价格
                    if (t.sort.sortMode.get() != "vip_price") {
                        t.sort.sortType.set("asc")
                    }
                    t.sort.sortMode.set("vip_price")
                    t.sort.sortType.apply {
                        this.set(SortOrderHelper.toSortOrder(this.get()!!))
                    }
                    t.callback.onPropertyChanged(null ,0)
                }
            }
        }

        init {
            initJoinPoint()
        }
    }

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(SelfStoreSortClickListener.joinPoint, this, this, it)
        val aspectManager = AspectManager.aspectOf()
        val objects = arrayOf<Any?>(this, it,joinPoint)
        // closure flags
        aspectManager.aroundJoinPoint(SelfStoreSortClickProceed(objects).linkClosureAndJoinPoint(69648))
    }
}
