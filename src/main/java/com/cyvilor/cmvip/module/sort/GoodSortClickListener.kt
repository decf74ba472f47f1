/*
 * Maps taps on the four sort views to a mode from 1 to 4 on the owning GoodSort. It derives the
 * type with SortOrderHelper.toSortOrder and then notifies the external callback once. onClick
 * packs the listener, the view and a join point into a GoodSortClickProceed and passes it to
 * AspectManager's aroundMethodExecution. The closure's run method is what calls handleClick. The
 * static join-point part is created once when the companion initializes and is reused for every
 * click.
 */
package com.cyvilor.cmvip.module.sort

import android.view.View
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.SortOrderHelper
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class GoodSortClickListener(private val owner: GoodSort,
                            private val callback: androidx.databinding.Observable.OnPropertyChangedCallback) : View.OnClickListener {

    companion object {

        private var joinPointFactory: JoinPoint.StaticPart? = null

        init {
            initJoinPointsForFixLicense()
        }

        private fun initJoinPointsForFixLicense() {
            val factory = Factory("GoodSort.kt",
                    GoodSortClickListener::class.java)
            joinPointFactory = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick",
                            "com.cyvilor.cmvip.module.common.sort.GoodSort\$subscribeOnUI\$listener\$1",
                            "android.view.View", "it", "", "void"), 34)
        }

        @JvmStatic
        fun handleClick(clickListener: GoodSortClickListener, v: View, point: JoinPoint) {
            // Every branch follows one order: reset the type if the mode changes, set the mode,
            // derive the type, then notify. The external callback therefore sees the final values.
            // An unmatched id changes nothing.
            when (v.id) {
                R.id.tvSortLast -> {
                    if (clickListener.owner.sortMode.get() != 1) {
                        clickListener.owner.sortType.set("default")
                    }
                    clickListener.owner.sortMode.set(1)
                    // 设置TypeField
                    clickListener.owner.sortType.set(SortOrderHelper.toSortOrder(clickListener.owner.sortType.get()!!))

                    clickListener.callback.onPropertyChanged(null, 0)
                }
                R.id.tvSales -> {
                    // Example: with mode 1, a tap on tvSales sets the type to "default" while the
                    // mode is still 1, so every arrow is redrawn as normal. Setting mode 2 then
                    // recolors tvSales, and the derived type draws its arrow. A second tap skips
                    // the reset, and set(2) sends no notification because the value is unchanged.
                    // Only the type then moves on from its current value.
                    if (clickListener.owner.sortMode.get() != 2) {
                        clickListener.owner.sortType.set("default")
                    }

                    clickListener.owner.sortMode.set(2)
                    // 设置TypeField
                    clickListener.owner.sortType.set(SortOrderHelper.toSortOrder(clickListener.owner.sortType.get()!!))

                    clickListener.callback.onPropertyChanged(null, 0)
                }
                R.id.tvSortTick -> {
                    if (clickListener.owner.sortMode.get() != 3) {
                        clickListener.owner.sortType.set("default")
                    }
                    clickListener.owner.sortMode.set(3)
                    // 设置TypeField
                    clickListener.owner.sortType.set(SortOrderHelper.toSortOrder(clickListener.owner.sortType.get()!!))

                    clickListener.callback.onPropertyChanged(null, 0)
                }
                R.id.tvCommission -> {
                    if (clickListener.owner.sortMode.get() != 4) {
                        clickListener.owner.sortType.set("default")
                    }
                    clickListener.owner.sortMode.set(4)
                    // 设置TypeField
                    clickListener.owner.sortType.set(SortOrderHelper.toSortOrder(clickListener.owner.sortType.get()!!))

                    clickListener.callback.onPropertyChanged(null, 0)
                }
                else -> {
                }
            }
        }
    }

    override fun onClick(v: View) {
        AspectManager.aspectOf().aroundMethodExecution(GoodSortClickProceed(arrayOf(this, v, Factory.makeJP(joinPointFactory, this, this, v))).linkClosureAndJoinPoint(69648))
    }

}
