// Replacement of io.github.evnevan.android.collections.DiffObservableList (app framework, not served): a read-only
// ObservableList whose content is replaced whole; the change goes to its callbacks through DiffUtil.
package io.github.evnevan.android.collections

import androidx.databinding.ListChangeRegistry
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import java.util.AbstractList

class DiffObservableList<T : Any>(private val callback: DiffUtil.ItemCallback<T> = EqualsCallback()) :
    AbstractList<T>(), ObservableList<T> {

    private var items: List<T> = emptyList()
    private val registry = ListChangeRegistry()

    override val size: Int get() = items.size

    override fun get(index: Int): T = items[index]

    override fun addOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<T>>) {
        registry.add(callback)
    }

    override fun removeOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<T>>) {
        registry.remove(callback)
    }

    /** Replaces the content with [newList] and tells the callbacks what changed. */
    fun update(newList: List<T>) {
        val oldList = items
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
                callback.areItemsTheSame(oldList[oldPosition], newList[newPosition])

            override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
                callback.areContentsTheSame(oldList[oldPosition], newList[newPosition])
        })
        items = newList.toList()
        modCount++
        result.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = registry.notifyInserted(this@DiffObservableList, position, count)
            override fun onRemoved(position: Int, count: Int) = registry.notifyRemoved(this@DiffObservableList, position, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) =
                registry.notifyMoved(this@DiffObservableList, fromPosition, toPosition, 1)

            override fun onChanged(position: Int, count: Int, payload: Any?) =
                registry.notifyChanged(this@DiffObservableList, position, count)
        })
    }

    fun a(newList: List<T>) = update(newList)

    fun set(newList: List<T>) = update(newList)

    fun setData(newList: List<T>) = update(newList)

    private class EqualsCallback<T : Any> : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}
