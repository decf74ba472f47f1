/*
 * Turns taps on the three sort views into writes to the owning CommonSort's fields, then notifies
 * the external callback once. onClick packs the listener, the view and a join point into a
 * CommonSortClickProceed and passes it to AspectManager's aroundMethodExecution. The closure's run
 * method, not onClick, calls handleClick. The static join-point part is built once when the
 * companion initializes and is shared by every click.
 */
package com.cyvilor.cmvip.module.sort

import android.view.View
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.SortOrderHelper
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class CommonSortClickListener(private val owner: CommonSort,
                              private val callback: androidx.databinding.Observable.OnPropertyChangedCallback) : View.OnClickListener {

    companion object {

        private var joinPointFactory: JoinPoint.StaticPart? = null

        init {
            initJoinPointsForFixLicense()
        }

        private fun initJoinPointsForFixLicense() {
            val factory = Factory("CommonSort.kt",
                    CommonSortClickListener::class.java)
            joinPointFactory = factory.makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick",
                            "com.cyvilor.cmvip.module.common.sort.CommonSort\$subscribeOnUI\$listener\$1",
                            "android.view.View", "it", "", "void"), 25)
        }

        @JvmStatic
        fun handleClick(clickListener: CommonSortClickListener, v: View, point: JoinPoint) {
            when (v.id) {
                // Always resets both fields and notifies the external callback, even when both
                // fields were already "default". The field callbacks fire only for values that
                // actually change.
                R.id.tvSortMode -> {
                    clickListener.owner.sortMode.set("default")
                    clickListener.owner.sortType.set("default")

                    clickListener.callback.onPropertyChanged(null, 0)
                }
                R.id.tvSales -> {
                    // Coming from another mode, the type is reset while the mode still holds its
                    // old value, so every icon is first redrawn as ic_sort_nomal. Tapping the
                    // active view skips the reset, so the new type is derived from the current
                    // one.
                    if (clickListener.owner.sortMode.get() != "sales") {
                        clickListener.owner.sortType.set("default")
                    }

                    clickListener.owner.sortMode.set("sales")
                    // 设置TypeField
                    clickListener.owner.sortType.set(SortOrderHelper.toSortOrder(clickListener.owner.sortType.get()!!))

                    // The external callback is notified after both fields hold their final values.
                    // Ids not matched by any branch change nothing and notify no one.
                    clickListener.callback.onPropertyChanged(null, 0)
                }
                R.id.tvSortTick -> {
                    // Same steps as the sales branch, with mode "price".
                    if (clickListener.owner.sortMode.get() != "price") {
                        clickListener.owner.sortType.set("default")
                    }
                    clickListener.owner.sortMode.set("price")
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
        AspectManager.aspectOf().aroundMethodExecution(CommonSortClickProceed(arrayOf(this, v, Factory.makeJP(joinPointFactory, this, this, v))).linkClosureAndJoinPoint(69648))
    }

}
