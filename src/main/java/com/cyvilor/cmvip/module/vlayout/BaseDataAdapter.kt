package com.cyvilor.cmvip.module.vlayout

import androidx.databinding.t
import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.b.d_2

/**
 * The item count is always data.size, and d_2 is attached to data at construction.
 */
abstract class BaseDataAdapter<T>(
    val viewPool: RecyclerView.RecycledViewPool,
    val data: t<T>) : h_2(34) {

    init {
        data.a(d_2(this))
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
