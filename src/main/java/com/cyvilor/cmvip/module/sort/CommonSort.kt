/*
 * Keeps the mode ("default", "sales" or "price") and the type ("default", "asc" or "desc") of a
 * three-option sort bar in two observable fields, and shows them on the bar's views. bind wires
 * one shared CommonSortClickListener to the three TextViews, and that listener writes the fields.
 * It also registers SortModeCallback and SortTypeCallback, so each field change returns through
 * refreshSortMode or refreshSortType. The mode decides which view is highlighted in text color.
 * The mode and type together decide the icon beside that view.
 */
package com.cyvilor.cmvip.module.sort

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import com.cyvilor.cmvip.R
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ext.ComponentExt

/**
 * 公共 （综合，销量，价格）排序
 * 对应mode的值为
 * 综合default
 * 销量sales
 * 价格price
 * 对应type的值为
 * 默认default
 * 升序asc
 * 降序desc
 */
class CommonSort : SortView {

    // default综合，sales销量，price价格
    val sortMode: ObservableField<String> = ObservableField("default")

    // default默认，asc升序，desc降序
    val sortType: ObservableField<String> = ObservableField("default")

    /**
     * Listeners and callbacks are attached first. The two highlight calls at the end paint the
     * starting state, because the field callbacks report only later changes.
     */
    override fun bind(sortLayout: View, callback: androidx.databinding.Observable.OnPropertyChangedCallback) {
        val sortModeView: TextView = sortLayout.findViewById(R.id.tvSortMode)
        val sortTickView: TextView = sortLayout.findViewById(R.id.tvSortTick)
        val salesView: TextView = sortLayout.findViewById(R.id.tvSales)

        val listener = CommonSortClickListener(this, callback)
        salesView.setOnClickListener(listener)
        sortModeView.setOnClickListener(listener)
        sortTickView.setOnClickListener(listener)

        // Each callback keeps the three views, so it can repaint them without looking them up
        // again.
        sortMode.addOnPropertyChangedCallback(SortModeCallback(this, sortModeView, sortTickView, salesView))
        sortType.addOnPropertyChangedCallback(SortTypeCallback(this, sortModeView, sortTickView, salesView))

        highlightSortMode(sortModeView, sortTickView, salesView)
        highlightSortType(sortModeView, sortTickView, salesView)
    }

    /**
     * This and refreshSortType are how the callbacks reach the private highlight steps.
     */
    fun refreshSortMode(sortModeView: TextView, sortTickView: TextView, salesView: TextView) {
        highlightSortMode(sortModeView, sortTickView, salesView)
    }

    fun refreshSortType(sortModeView: TextView, sortTickView: TextView, salesView: TextView) {
        highlightSortType(sortModeView, sortTickView, salesView)
    }

    /**
     * sortMode  default综合，sales销量，price价格
     */
    private fun highlightSortMode(sortModeView: TextView, sortTickView: TextView, salesView: TextView) {

        // A null mode counts as "default". A mode outside the three listed matches no branch and
        // leaves the text colors unchanged.
        val sortModeValue = sortMode.get() ?: "default"

        when (sortModeValue) {
            "default" -> {
                applyTextColor(R.id.tvSortMode, sortModeView, sortTickView, salesView)
            }
            "sales" -> {
                applyTextColor(R.id.tvSales, sortModeView, sortTickView, salesView)
            }
            "price" -> {
                applyTextColor(R.id.tvSortTick, sortModeView, sortTickView, salesView)
            }
        }
    }

    /**
     * sortType, default默认，asc升序，desc降序
     */
    private fun highlightSortType(sortModeView: TextView, sortTickView: TextView, salesView: TextView) {

        // Both fields are read because the icon depends on which view the mode selects and on the
        // type's value. A null in either field falls back to "default".
        val sortModeValue = sortMode.get() ?: "default"
        val sortTypeValue = sortType.get() ?: "default"

        when (sortModeValue) {
            "default" -> {
                applySortIcon(R.id.tvSortMode, sortTypeValue, sortModeView, sortTickView, salesView)
            }
            "sales" -> {
                applySortIcon(R.id.tvSales, sortTypeValue, sortModeView, sortTickView, salesView)
            }
            "price" -> {
                applySortIcon(R.id.tvSortTick, sortTypeValue, sortModeView, sortTickView, salesView)
            }
        }
    }

    /**
     * Views are matched by id, so each TextView passed must carry one of the three ids. The one
     * equal to sortId gets "#180A00" and the rest get the grey color resource.
     */
    private fun applyTextColor(@IdRes sortId: Int, vararg views: TextView){
        views.forEach {
            if (it.id == sortId) {
                it.setTextColor(Color.parseColor("#180A00"))
            } else {
                it.setTextColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_999999))
            }
        }
    }

    /**
     * tvSortMode never shows an icon. Of the other views, the one equal to sortId gets the icon
     * for sortValue and the rest get ic_sort_nomal. Example: mode "price" with type "asc" gives
     * tvSortTick ic_sort_reverse_order, tvSales ic_sort_nomal and tvSortMode none. Type "default"
     * gives both views ic_sort_nomal, so no icon stands out.
     */
    private fun applySortIcon(@IdRes sortId: Int, sortValue: String, vararg views: TextView) {
        views.forEach {
            if (it.id == R.id.tvSortMode) {
                it.setCompoundDrawables(null, null, null, null)
            } else {
                if (it.id == sortId) {
                    val resId = when (sortValue) {
                        "default" -> {
                            R.mipmap.ic_sort_nomal
                        }
                        "asc" -> {
                            R.mipmap.ic_sort_reverse_order
                        }
                        "desc" -> {
                            R.mipmap.ic_sort_order
                        }
                        else -> {
                            0
                        }
                    }
                    val drawable = ContextCompat.getDrawable(ComponentManager.getAppContext(), resId)
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // here to 8 by 15 dp in pixels. A drawable without bounds would not be
                    // visible.
                    drawable?.setBounds(0, 0, ComponentExt.dp2px(8), ComponentExt.dp2px(15))
                    it.setCompoundDrawables(null, null, drawable, null)
                } else {
                    val drawable = ContextCompat.getDrawable(ComponentManager.getAppContext(), R.mipmap.ic_sort_nomal)
                    drawable?.setBounds(0, 0, ComponentExt.dp2px(8), ComponentExt.dp2px(15))
                    it.setCompoundDrawables(null, null, drawable, null)
                }
            }
        }
    }
}
