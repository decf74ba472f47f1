/*
 * Turns a click on one of the four sort columns into new sortMode and sortType values on the
 * owning PddSort, then notifies the owner's callback. onClick does not run this logic itself. It
 * builds an AspectJ join point from the static part made once in the companion init. It wraps
 * itself, the view and that join point in a PddSortClickProceed and hands that to
 * AspectManager.aroundJoinPoint. dispatchClick runs when that closure's run is invoked.
 */
package com.cyvilor.cmvip.module.sort

import android.view.View
import androidx.databinding.Observable
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.SortOrderHelper
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PddSortClickListener(private val sort: PddSort, private val callback: Observable.OnPropertyChangedCallback) : View.OnClickListener {
    companion object {
        /**
         * Static part shared by every instance, built once by the companion init before any click.
         */
        private var joinPoint: JoinPoint.StaticPart? = null

        private fun initJoinPoint() {
            val factory = Factory("PDDSort.kt", PddSortClickListener::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.common.sort.PDDSort\$subscribeOnUI\$listener\$1", "android.view.View", "it", "", "void"), 26)
        }

        @JvmStatic
        fun dispatchClick(t:PddSortClickListener,it: View, joinPoint: JoinPoint) {
            // Views with other ids fall through, and nothing changes or is notified.
            when (it.id) {
                R.id.tvSales -> {
                    // 销量
                    if (t.sort.sortMode.get() != "sales") {
                        t.sort.sortType.set("default")
                    }
                    // The mode is set before the final order so that the sortType observer redraws
                    // icons against the new column.
                    t.sort.sortMode.set("sales")
                    t.sort.sortType.apply {
                        this.set(SortOrderHelper.toSortOrder(this.get()!!))
                    }
                    // Tells the owner the sort changed. The sender is null and the property id is
                    // 0, so the receiver cannot rely on either.
                    t.callback.onPropertyChanged(null, 0)
                }
                R.id.tvSortMode -> {
                    // 默认排序
                    t.sort.sortMode.set("default")
                    // Resets both fields directly without SortOrderHelper, so repeated taps leave
                    // the same state.
                    t.sort.sortType.set("default")
                    t.callback.onPropertyChanged(null, 0)
                }
                R.id.tvSortTick -> {
                    // 价格
                    if (t.sort.sortMode.get() != "price") {
                        t.sort.sortType.set("default")
                    }
                    t.sort.sortMode.set("price")
                    t.sort.sortType.apply {
                        this.set(SortOrderHelper.toSortOrder(this.get()!!))
                    }
                    t.callback.onPropertyChanged(null, 0)
                }
                R.id.tvCommissionRatio -> {
                    // 佣金比例
                    if (t.sort.sortMode.get() != "ratio") {
                        t.sort.sortType.set("default")
                    }
                    t.sort.sortMode.set("ratio")
                    t.sort.sortType.apply {
                        this.set(SortOrderHelper.toSortOrder(this.get()!!))
                    }
                    t.callback.onPropertyChanged(null, 0)
                }
            }
        }

        init {
            initJoinPoint()
        }
    }

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(PddSortClickListener.joinPoint, this, this, it)
        val aspectManager = AspectManager.aspectOf()
        val objects = arrayOf<Any?>(this, it,joinPoint)
        // closure flags
        aspectManager.aroundJoinPoint(PddSortClickProceed(objects).linkClosureAndJoinPoint(69648))
    }
}
