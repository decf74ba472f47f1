// Replacement of io.github.evnevan.android.databinding.ListObserverAdapter (app framework, not served): tells a
// RecyclerView adapter each change of the ObservableList it shows.
package io.github.evnevan.android.databinding

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView

class ListObserverAdapter<T>(private val adapter: RecyclerView.Adapter<*>) :
    ObservableList.OnListChangedCallback<ObservableList<T>>() {

    override fun onChanged(sender: ObservableList<T>) = adapter.notifyDataSetChanged()

    override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
        adapter.notifyItemRangeChanged(positionStart, itemCount)

    override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
        adapter.notifyItemRangeInserted(positionStart, itemCount)

    override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
        adapter.notifyItemRangeRemoved(positionStart, itemCount)

    override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) {
        if (itemCount == 1) adapter.notifyItemMoved(fromPosition, toPosition) else adapter.notifyDataSetChanged()
    }
}
