/*
 * Keeps a four-option sort bar's state and paints it onto the bar's TextViews. The mode is an int
 * from 1 to 4, and the type is "default", "asc" or "desc". bind attaches one GoodSortClickListener
 * to all four views and registers GoodSortModeCallback and GoodSortTypeCallback on the two fields.
 * It then paints the starting state, and later field changes repaint through refreshSortMode and
 * refreshSortType. The mode picks the view drawn in the primary color, and the mode with the type
 * picks the arrow drawable beside it.
 */
package com.cyvilor.cmvip.module.sort

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.cyvilor.cmvip.R
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ext.ComponentExt

/**
 * （最新，销量，价格 , 分享赚）排序
 * desc 降序，asc升序
 */
class GoodSort : SortView {

    // 1最新，2销量，3价格，4分享赚
    val sortMode: ObservableInt = ObservableInt(1)

    /**
     * Starts at "desc", so bind's first paint gives tvSortLast, the view for mode 1,
     * ui_ic_sort_arrow_bottom_light.
     */
    val sortType: ObservableField<String> = ObservableField("desc")

    /**
     * The final two highlight calls are needed because the field callbacks report only changes
     * made after registration.
     */
    override fun bind(sortLayout: View, callback: androidx.databinding.Observable.OnPropertyChangedCallback) {
        val sortLastView: TextView = sortLayout.findViewById(R.id.tvSortLast)
        val salesView: TextView = sortLayout.findViewById(R.id.tvSales)
        val sortTickView: TextView = sortLayout.findViewById(R.id.tvSortTick)
        val commissionView: TextView = sortLayout.findViewById(R.id.tvCommission)
        val listener = GoodSortClickListener(this, callback)
        salesView.setOnClickListener(listener)
        sortLastView.setOnClickListener(listener)
        sortTickView.setOnClickListener(listener)
        commissionView.setOnClickListener(listener)

        // Both callbacks hold the four views in the same order that refreshSortMode and
        // refreshSortType take them.
        sortMode.addOnPropertyChangedCallback(GoodSortModeCallback(this, sortLastView, salesView, sortTickView, commissionView))
        sortType.addOnPropertyChangedCallback(GoodSortTypeCallback(this, sortLastView, salesView, sortTickView, commissionView))

        highlightSortMode(sortLastView, salesView, sortTickView, commissionView)
        highlightSortType(sortLastView, salesView, sortTickView, commissionView)
    }

    fun refreshSortMode(sortLastView: TextView, salesView: TextView, sortTickView: TextView, commissionView: TextView) {
        highlightSortMode(sortLastView, salesView, sortTickView, commissionView)
    }

    fun refreshSortType(sortLastView: TextView, salesView: TextView, sortTickView: TextView, commissionView: TextView) {
        highlightSortType(sortLastView, salesView, sortTickView, commissionView)
    }

    /**
     * sortMode  1最新，2销量，3价格，4分享赚
     */
    private fun highlightSortMode(sortLastView: TextView, salesView: TextView, sortTickView: TextView, commissionView: TextView) {

        // Each mode maps to one view id. A value outside 1 to 4 matches no branch and leaves the
        // colors as they are.
        val sortModeValue = sortMode.get()

        when (sortModeValue) {
            1 -> {
                applyTextColor(R.id.tvSortLast, sortLastView, salesView, sortTickView, commissionView)
            }
            2 -> {
                applyTextColor(R.id.tvSales, sortLastView, salesView, sortTickView, commissionView)
            }
            3 -> {
                applyTextColor(R.id.tvSortTick, sortLastView, salesView, sortTickView, commissionView)
            }
            4 -> {
                applyTextColor(R.id.tvCommission, sortLastView, salesView, sortTickView, commissionView)
            }
        }
    }

    /**
     * sortType, default默认，asc升序，desc降序
     */
    private fun highlightSortType(sortLastView: TextView, salesView: TextView, sortTickView: TextView, commissionView: TextView) {

        val sortModeValue = sortMode.get()
        // A null type counts as "default". The mode chooses which view receives the type's arrow.
        val sortTypeValue = sortType.get() ?: "default"

        when (sortModeValue) {
            1 -> {
                applySortIcon(R.id.tvSortLast, sortTypeValue, sortLastView, salesView, sortTickView, commissionView)
            }
            2 -> {
                applySortIcon(R.id.tvSales, sortTypeValue, sortLastView, salesView, sortTickView, commissionView)
            }
            3 -> {
                applySortIcon(R.id.tvSortTick, sortTypeValue, sortLastView, salesView, sortTickView, commissionView)
            }
            4 -> {
                applySortIcon(R.id.tvCommission, sortTypeValue, sortLastView, salesView, sortTickView, commissionView)
            }
        }
    }

    /**
     * Matching is by view id. The view whose id equals sortId gets colorPrimary, and every other
     * view gets the grey resource.
     */
    private fun applyTextColor(@IdRes sortId: Int, vararg views: TextView) {
        views.forEach {
            if (it.id == sortId) {
                it.setTextColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.colorPrimary))
            } else {
                it.setTextColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_999999))
            }
        }
    }

    /**
     * Example: mode 2 with type "asc" gives tvSales ui_ic_sort_arrow_top_light and the other views
     * ui_ic_sort_arrow_normal. Type "default" maps to the same drawable as an unselected view, so
     * then no view stands out.
     */
    private fun applySortIcon(@IdRes sortId: Int, sortValue: String, vararg views: TextView) {
        views.forEach {
            if (it.id == R.id.tvSortMode) {
                it.setCompoundDrawables(null, null, null, null)
            } else {
                if (it.id == sortId) {
                    val resId = when (sortValue) {
                        "default" -> {
                            R.drawable.ui_ic_sort_arrow_normal
                        }
                        "asc" -> {
                            R.drawable.ui_ic_sort_arrow_top_light
                        }
                        "desc" -> {
                            R.drawable.ui_ic_sort_arrow_bottom_light
                        }
                        else -> {
                            0
                        }
                    }
                    val drawable = ContextCompat.getDrawable(ComponentManager.getAppContext(), resId)
                    // setCompoundDrawables relies on the drawable's bounds, so they are fixed here
                    // at 8 by 15 dp in pixels. A drawable without bounds would not be visible.
                    drawable?.setBounds(0, 0, ComponentExt.dp2px(8), ComponentExt.dp2px(15))
                    it.setCompoundDrawables(null, null, drawable, null)
                } else {
                    val drawable = ContextCompat.getDrawable(ComponentManager.getAppContext(), R.drawable.ui_ic_sort_arrow_normal)
                    drawable?.setBounds(0, 0, ComponentExt.dp2px(8), ComponentExt.dp2px(15))
                    it.setCompoundDrawables(null, null, drawable, null)
                }
            }
        }
    }
}
