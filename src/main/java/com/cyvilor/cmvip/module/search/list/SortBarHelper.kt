/*
 * Drives a sort bar of four TextView tabs from two observable strings. bind finds the tabs and
 * gives them one shared click listener built with the caller's callback. It then registers one
 * callback on each observable and paints the current state. Painting highlights the tab that
 * matches sortMode and puts the icon chosen by sortType on that tab.
 */
package com.cyvilor.cmvip.module.search.list

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.sort.SortView

class SortBarHelper : SortView {

    /**
     * Painting recognises default, price, sales and ratio, which map to tvSortMode, tvSortTick,
     * tvSales and tvCommissionRatio; any other value leaves colors and icons unchanged.
     */
    val sortMode = ObservableField<String>("default")
    /**
     * asc selects ic_sort_reverse_order, desc selects ic_sort_order and default selects
     * ic_sort_nomal for the highlighted tab.
     */
    val sortType = ObservableField<String>("default")

    override fun bind(sortLayout: View, callback: Observable.OnPropertyChangedCallback) {
        val tvSortMode = sortLayout.findViewById<TextView>(R.id.tvSortMode)
        val tvSortTick = sortLayout.findViewById<TextView>(R.id.tvSortTick)
        val tvSales = sortLayout.findViewById<TextView>(R.id.tvSales)
        val tvCommissionRatio = sortLayout.findViewById<TextView>(R.id.tvCommissionRatio)

        // A single listener instance serves all four tabs and receives this helper together with
        // the caller's callback.
        val listener = SortTabClickListener(this, callback)

        tvSales.setOnClickListener(listener)
        tvSortMode.setOnClickListener(listener)
        tvSortTick.setOnClickListener(listener)
        tvCommissionRatio.setOnClickListener(listener)

        // Each observable gets its own callback, and each callback holds this helper and all four
        // views.
        sortMode.addOnPropertyChangedCallback(
            SortModeCallback(
                this@SortBarHelper,
                tvSortMode,
                tvSortTick,
                tvSales,
                tvCommissionRatio
            )
        )
        sortType.addOnPropertyChangedCallback(
            SortRefreshCallback(
                this@SortBarHelper,
                tvSortMode,
                tvSortTick,
                tvSales,
                tvCommissionRatio
            )
        )

        // Paints once straight away, because a property-changed callback only fires on later
        // changes.
        updateTextColors(tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
        updateSortIcons(tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
    }

    private fun updateSortIcons(
        tvSortMode: TextView,
        tvSortTick: TextView,
        tvSales: TextView,
        tvCommissionRatio: TextView
    ) {
        // Null values fall back to default, so an unset bar highlights tvSortMode and gives the
        // other three tabs the neutral icon.
        val mode = sortMode.get()?:"default"
        val type = sortType.get()?:"default"
        // Example: mode price with type desc puts ic_sort_order on tvSortTick, ic_sort_nomal on
        // tvSales and tvCommissionRatio, and no icon on tvSortMode.
        when (mode) {
            "default" -> {
                setSortIcon(
                    R.id.tvSortMode,
                    type,
                    tvSortMode,
                    tvSortTick,
                    tvSales,
                    tvCommissionRatio
                )
            }
            "price" -> {
                setSortIcon(
                    R.id.tvSortTick,
                    type,
                    tvSortMode,
                    tvSortTick,
                    tvSales,
                    tvCommissionRatio
                )
            }
            "sales" -> {
                setSortIcon(
                    R.id.tvSales,
                    type,
                    tvSortMode,
                    tvSortTick,
                    tvSales,
                    tvCommissionRatio
                )
            }
            "ratio" -> {
                setSortIcon(
                    R.id.tvCommissionRatio,
                    type,
                    tvSortMode,
                    tvSortTick,
                    tvSales,
                    tvCommissionRatio
                )
            }
        }
    }

    private fun updateTextColors(
        tvSortMode: TextView,
        tvSortTick: TextView,
        tvSales: TextView,
        tvCommissionRatio: TextView
    ) {
        when (sortMode.get() ?: "default") {
            "default" -> {
                setHighlightColor(R.id.tvSortMode, tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
            }
            "price" -> {
                setHighlightColor(R.id.tvSortTick, tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
            }
            "sales" -> {
                setHighlightColor(R.id.tvSales, tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
            }
            "ratio" -> {
                setHighlightColor(R.id.tvCommissionRatio, tvSortMode, tvSortTick, tvSales, tvCommissionRatio)
            }
        }
    }

    /**
     * Compares each view's id with the target id. The matching view gets #180A00, and the others
     * get ui_undefined_999999, with io.github.evnevan.android.c.a() passed as the Context.
     */
    private fun setHighlightColor(@IdRes id: Int, vararg textViews: TextView) {
        textViews.forEach {
            if (it.id == id) {
                it.setTextColor(Color.parseColor("#180A00"))
            } else {
                it.setTextColor(
                    ContextCompat.getColor(
                        io.github.evnevan.android.c.a(),
                        R.color.ui_undefined_999999
                    )
                )
            }
        }
    }

    /**
     * tvSortMode is checked before the target, so it never carries a drawable even when it is the
     * target. The target gets the icon for type, and every other view gets ic_sort_nomal, all in
     * the right-hand slot.
     */
    private fun setSortIcon(@IdRes id: Int, type: String, vararg textViews: TextView) {
        textViews.forEach {
            if (it.id == R.id.tvSortMode) {
                it.setCompoundDrawables(null, null, null, null)
            } else if (it.id == id) {
                val drawableId = when (type) {
                    "asc" -> R.mipmap.ic_sort_reverse_order
                    "desc" -> R.mipmap.ic_sort_order
                    "default" -> R.mipmap.ic_sort_nomal
                    else -> {
                        0
                    }
                }

                val drawable = ContextCompat.getDrawable(
                    io.github.evnevan.android.c.a(),
                    drawableId
                )
                // setCompoundDrawables uses the drawable's bounds as given, so they are set first
                // from io.github.evnevan.android.ext.a applied to 8 and 15.
                drawable?.setBounds(
                    0,
                    0,
                    io.github.evnevan.android.ext.a(8),
                    io.github.evnevan.android.ext.a(15)
                )

                it.setCompoundDrawables(
                    null,
                    null,
                    drawable,
                    null
                )
            } else {
                val drawable2 = ContextCompat.getDrawable(
                    io.github.evnevan.android.c.a(),
                    R.mipmap.ic_sort_nomal
                )
                drawable2?.setBounds(
                    0,
                    0,
                    io.github.evnevan.android.ext.a(8),
                    io.github.evnevan.android.ext.a(15)
                )

                it.setCompoundDrawables(
                    null,
                    null,
                    drawable2,
                    null
                )
            }
        }
    }

}
