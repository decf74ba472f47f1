/*
 * Keeps the selected sort column and its order for a four-column sort bar, and keeps the bar's
 * text colours and arrow icons in step with them. bind wires one click listener and two observers,
 * then paints the current state once. Clicks change the two fields through PddSortClickListener. A
 * sortMode change recolours the text and a sortType change redraws the icons, both through the
 * companion entry points. Views map to modes as tvSortMode "default", tvSortTick "price", tvSales
 * "sales" and tvCommissionRatio "ratio".
 */
package com.cyvilor.cmvip.module.sort

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.cyvilor.cmvip.R
import io.github.evnevan.android.c_2
import io.github.evnevan.android.ext.a_2
import androidx.core.content.ContextCompat

class PddSort : SortView {

    companion object {
        /**
         * Entry point for PddSortModeCallback. Because it sits inside the class, it can reach the
         * private refresh methods. A mode change only recolours the text; the icons are left to
         * the sortType observer.
         */
        @JvmStatic
        fun onSortModeChanged(sort: PddSort, sortModeView: TextView, sortTickView: TextView, salesView: TextView, commissionRatioView: TextView) {
            sort.refreshSortColors(sortModeView, sortTickView, salesView, commissionRatioView)
        }

        @JvmStatic
        fun onSortTypeChanged(sort: PddSort, sortModeView: TextView, sortTickView: TextView, salesView: TextView, commissionRatioView: TextView) {
            sort.refreshSortIcons(sortModeView, sortTickView, salesView, commissionRatioView)
        }
    }

    /**
     * Selected column key, one of "default", "price", "sales" or "ratio". For any other value,
     * both refresh methods paint nothing.
     */
    val sortMode: ObservableField<String> = ObservableField("default")
    /**
     * Order of the selected column. applySortIcon maps "asc", "desc" and "default" to arrow
     * images.
     */
    val sortType: ObservableField<String> = ObservableField("default")

    /**
     * The layout must contain all four ids, since each lookup result is used straight away. The
     * observers fire only on later changes, so the closing refresh calls paint the initial state.
     */
    override fun bind(sortLayout: View, callback: Observable.OnPropertyChangedCallback) {
        val sortModeView = sortLayout.findViewById<TextView>(R.id.tvSortMode)
        val sortTickView = sortLayout.findViewById<TextView>(R.id.tvSortTick)
        val salesView = sortLayout.findViewById<TextView>(R.id.tvSales)
        val commissionRatioView = sortLayout.findViewById<TextView>(R.id.tvCommissionRatio)

        // One listener serves every column and tells the columns apart by view id.
        val listener = PddSortClickListener(this, callback)
        salesView.setOnClickListener(listener)
        sortModeView.setOnClickListener(listener)
        sortTickView.setOnClickListener(listener)
        commissionRatioView.setOnClickListener(listener)

        sortMode.addOnPropertyChangedCallback(PddSortModeCallback(this, sortModeView, sortTickView, salesView, commissionRatioView))
        sortType.addOnPropertyChangedCallback(PddSortTypeCallback(this, sortModeView, sortTickView, salesView, commissionRatioView))

        refreshSortColors(
            sortModeView,
            sortTickView,
            salesView,
            commissionRatioView
        )

        refreshSortIcons(sortModeView, sortTickView, salesView, commissionRatioView)
    }


    private fun refreshSortIcons(sortModeView: TextView, sortTickView: TextView, salesView: TextView, commissionRatioView: TextView) {
        // Null values fall back to "default", so a cleared field paints like the default column.
        val sortMode = sortMode.get() ?: "default"
        val sortType = sortType.get() ?: "default"

        // Example: mode "price" with type "desc" passes tvSortTick. tvSortTick gets the desc
        // arrow, tvSales and tvCommissionRatio get the neutral arrow, and tvSortMode gets none.
        when (sortMode) {
            "default" -> applySortIcon(R.id.tvSortMode, sortType, sortModeView, sortTickView, salesView, commissionRatioView)
            "price" -> applySortIcon(R.id.tvSortTick, sortType, sortModeView, sortTickView, salesView, commissionRatioView)
            "sales" -> applySortIcon(R.id.tvSales, sortType, sortModeView, sortTickView, salesView, commissionRatioView)
            "ratio" -> applySortIcon(R.id.tvCommissionRatio, sortType, sortModeView, sortTickView, salesView, commissionRatioView)
        }
    }

    private fun refreshSortColors(sortModeView: TextView, sortTickView: TextView, salesView: TextView, commissionRatioView: TextView) {
        val sortMode = sortMode.get() ?: "default"
        when (sortMode) {
            "default" -> applyTextColor(
                R.id.tvSortMode,
                sortModeView,
                sortTickView,
                salesView,
                commissionRatioView
            )
            "price" -> applyTextColor(
                R.id.tvSortTick,
                sortModeView,
                sortTickView,
                salesView,
                commissionRatioView
            )
            "sales" -> applyTextColor(
                R.id.tvSales,
                sortModeView,
                sortTickView,
                salesView,
                commissionRatioView
            )
            "ratio" -> applyTextColor(
                R.id.tvCommissionRatio,
                sortModeView,
                sortTickView,
                salesView,
                commissionRatioView
            )
        }
    }

    /**
     * Colours the view whose id matches and greys every other one. For example, id tvSales leaves
     * tvSortMode, tvSortTick and tvCommissionRatio grey.
     */
    private fun applyTextColor(@IdRes id: Int, vararg views: TextView) {
        views.forEach {
            if (it.id == id) {
                it.setTextColor(Color.parseColor("#180A00"))
            } else {
                it.setTextColor(ContextCompat.getColor(c_2.a(), R.color.ui_undefined_999999))
            }
        }
    }

    private fun applySortIcon(@IdRes id: Int, sortType: String, vararg views: TextView) {
        views.forEach {
            // tvSortMode is checked first, so it never shows an arrow, even when it is the
            // selected column. In "default" mode this leaves the other three columns on the
            // neutral arrow.
            if (it.id == R.id.tvSortMode) {
                it.setCompoundDrawables(null, null, null, null)
            } else if (it.id == id) {
                val icon = ContextCompat.getDrawable(
                    c_2.a(),
                    when (sortType) {
                        "asc" -> {
                            R.mipmap.ic_sort_reverse_order
                        }
                        "desc" -> {
                            R.mipmap.ic_sort_order
                        }
                        "default" -> {
                            R.mipmap.ic_sort_nomal
                        }
                        else -> {
                            0
                        }
                    }
                )
                // setCompoundDrawables draws with the drawable's existing bounds, so the size is
                // set first. The ?. skips this when getDrawable returns null.
                icon?.setBounds(0, 0, a_2.a(8), a_2.a(15))
                it.setCompoundDrawables(null, null, icon, null)
            } else {
                // A column that is neither tvSortMode nor selected gets the neutral arrow whatever
                // sortType holds.
                val icon = ContextCompat.getDrawable(c_2.a(), R.mipmap.ic_sort_nomal)
                icon?.setBounds(0, 0, a_2.a(8), a_2.a(15))
                it.setCompoundDrawables(null, null, icon, null)
            }
        }
    }

}
