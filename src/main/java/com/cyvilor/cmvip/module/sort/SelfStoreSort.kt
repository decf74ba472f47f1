/*
 * Keeps the selected sort column and order for a three-column sort bar, and keeps its text colours
 * and arrow icons in step with them. It works like PddSort without the commission column. bind
 * wires one click listener and two observers, then paints once. Mode changes recolour the text and
 * order changes redraw the arrows. The keys differ: "" for tvSortMode, "vip_price" for tvSortTick
 * and "sale" for tvSales, and the order starts at "asc".
 */
package com.cyvilor.cmvip.module.sort

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.cyvilor.cmvip.R
import io.github.evnevan.android.c_2
import io.github.evnevan.android.ext.a_2
import androidx.core.content.ContextCompat

class SelfStoreSort : SortView {

    companion object {
        /**
         * Entry point used by SelfStoreSortModeCallback to reach the private colour refresh.
         */
        @JvmStatic
        fun onSortModeChanged(sort: SelfStoreSort, sortModeView: TextView, sortTickView: TextView, salesView: TextView) {
            sort.refreshSortColors(sortModeView, sortTickView, salesView)
        }

        @JvmStatic
        fun onSortTypeChanged(sort: SelfStoreSort, sortModeView: TextView, sortTickView: TextView, salesView: TextView) {
            sort.refreshSortIcons(sortModeView, sortTickView, salesView)
        }
    }

    /**
     * The empty string is the default-column key here, not a missing value.
     */
    val sortMode: ObservableField<String> = ObservableField("")
    /**
     * Starts as "asc". refreshSortIcons falls back to "default" only when the field holds null.
     */
    val sortType: ObservableField<String> = ObservableField("asc")

    /**
     * The layout must hold all three ids. The initial paint with mode "" colours tvSortMode,
     * clears its icon and gives the other two views the neutral arrow.
     */
    override fun bind(sortLayout: View, callback: Observable.OnPropertyChangedCallback) {
        val sortModeView = sortLayout.findViewById<TextView>(R.id.tvSortMode)
        val sortTickView = sortLayout.findViewById<TextView>(R.id.tvSortTick)
        val salesView = sortLayout.findViewById<TextView>(R.id.tvSales)

        val listener = SelfStoreSortClickListener(this, callback)
        salesView.setOnClickListener(listener)
        sortModeView.setOnClickListener(listener)
        sortTickView.setOnClickListener(listener)

        sortMode.addOnPropertyChangedCallback(SelfStoreSortModeCallback(this, sortModeView, sortTickView, salesView))
        sortType.addOnPropertyChangedCallback(SelfStoreSortTypeCallback(this, sortModeView, sortTickView, salesView))

        refreshSortColors(sortModeView, sortTickView, salesView)

        refreshSortIcons(sortModeView, sortTickView, salesView)
    }


    private fun refreshSortIcons(sortModeView: TextView, sortTickView: TextView, salesView: TextView) {
        val sortMode = sortMode.get() ?: ""
        val sortType = sortType.get() ?: "default"

        // Example: mode "sale" with type "desc" puts the bottom arrow on tvSales, the neutral
        // arrow on tvSortTick and no icon on tvSortMode.
        when (sortMode) {
            ""-> applySortIcon(R.id.tvSortMode, sortType, sortModeView, sortTickView, salesView)
            "vip_price"-> applySortIcon(R.id.tvSortTick, sortType, sortModeView, sortTickView, salesView)
            "sale"-> applySortIcon(R.id.tvSales, sortType, sortModeView, sortTickView, salesView)
        }
    }

    private fun refreshSortColors(sortModeView: TextView, sortTickView: TextView, salesView: TextView) {
        val sortMode = sortMode.get() ?: ""
        when (sortMode) {
            ""-> applyTextColor(R.id.tvSortMode, sortModeView, sortTickView, salesView)
            "vip_price"-> applyTextColor(R.id.tvSortTick, sortModeView, sortTickView, salesView)
            "sale"-> applyTextColor(R.id.tvSales, sortModeView, sortTickView, salesView)
        }
    }

    /**
     * The selected column takes colorPrimary and the rest take the grey resource, whatever their
     * previous colour.
     */
    private fun applyTextColor(@IdRes id: Int, vararg views: TextView) {
        views.forEach {
            if (it.id == id) {
                it.setTextColor(ContextCompat.getColor(c_2.a(), R.color.colorPrimary))
            } else {
                it.setTextColor(ContextCompat.getColor(c_2.a(), R.color.ui_undefined_999999))
            }
        }
    }

    private fun applySortIcon(@IdRes id: Int, sortType: String, vararg views: TextView) {
        views.forEach {
            // Checked before the id match, so tvSortMode never carries an arrow, even when
            // selected.
            if (it.id == R.id.tvSortMode) {
                it.setCompoundDrawables(null, null, null, null)
            } else if (it.id == id) {
                val icon = ContextCompat.getDrawable(
                    c_2.a(),
                    when (sortType) {
                        "asc" -> {
                            R.drawable.ui_ic_sort_arrow_top_light
                        }
                        "desc" -> {
                            R.drawable.ui_ic_sort_arrow_bottom_light
                        }
                        "default" -> {
                            R.drawable.ui_ic_sort_arrow_normal
                        }
                        else -> {
                            0
                        }
                    }
                )
                // Bounds must be set before setCompoundDrawables, which uses them as they stand.
                // The ?. skips a null drawable.
                icon?.setBounds(0, 0, a_2.a(8), a_2.a(15))
                it.setCompoundDrawables(null, null, icon, null)
            } else {
                val icon = ContextCompat.getDrawable(c_2.a(), R.drawable.ui_ic_sort_arrow_normal)
                icon?.setBounds(0, 0, a_2.a(8), a_2.a(15))
                it.setCompoundDrawables(null, null, icon, null)
            }
        }
    }

}
