// Replacement of io.github.evnevan.android.observable.ListChangedCallback (app framework, not served): an
// OnListChangedCallback that ignores every change its subclass does not override.
package io.github.evnevan.android.observable

import androidx.databinding.ObservableList

open class ListChangedCallback<T> : ObservableList.OnListChangedCallback<ObservableList<T>>() {
    override fun onChanged(sender: ObservableList<T>) {}
    override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {}
    override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {}
    override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {}
    override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) {}
}
