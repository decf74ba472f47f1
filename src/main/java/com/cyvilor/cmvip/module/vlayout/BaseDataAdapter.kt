package com.cyvilor.cmvip.module.vlayout

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.android.adapter.BaseDelegateAdapter
import io.github.evnevan.android.databinding.ListObserverAdapter

/**
 * The item count is always data.size, and a ListObserverAdapter is attached to data at construction.
 */
abstract class BaseDataAdapter<T>(
    val viewPool: RecyclerView.RecycledViewPool,
    val data: ObservableList<T>) : BaseDelegateAdapter(34) {

    init {
        data.addOnListChangedCallback(ListObserverAdapter(this))
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
