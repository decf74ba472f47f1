/*
 * Vertical LinearLayout filled from an abstract Adapter. setAdapter removes all children, then
 * inflates the adapter's single item layout once per position and binds it before adding it.
 * Nothing is recycled, so data changes need another setAdapter call.
 */
package com.cyvilor.cmvip.module.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

/**
 * 显示订单列表，和 ListView 很像
 */
class OrderListLayout @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var adapter: Adapter? = null
    fun setAdapter(adapter: Adapter) {
        this.adapter = adapter
        removeAllViews()
        for (i in 0 until adapter.getItemCount()) {
            val view =
                LayoutInflater.from(getContext()).inflate(adapter.getItemLayoutId(), this, false)
            adapter.bindView(view, i)
            addView(view)
        }
    }

    abstract class Adapter {
        abstract fun getItemCount(): Int
        abstract fun bindView(view: View, position: Int)
        abstract fun getItemLayoutId(): Int
    }

    init {
        orientation = VERTICAL
    }
}
