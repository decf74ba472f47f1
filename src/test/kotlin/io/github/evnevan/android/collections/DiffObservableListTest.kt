/*
 * Feeds successive lists to DiffObservableList and records which adapter notifications each update
 * produces, through ListObserverAdapter and an adapter data observer. The item callback treats
 * rows with the same id as the same item and compares whole rows for content. A changed text
 * therefore shows as a change, new ids as inserts and missing ids as removals.
 */
package io.github.evnevan.android.collections

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.android.adapter.BaseDelegateAdapter
import io.github.evnevan.android.databinding.ListObserverAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiffObservableListTest {

    data class Row(val id: Int, val text: String)

    private val list = DiffObservableList(object : DiffUtil.ItemCallback<Row>() {
        override fun areItemsTheSame(oldItem: Row, newItem: Row) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Row, newItem: Row) = oldItem == newItem
    })
    private val changes = mutableListOf<String>()
    private val adapter = object : BaseDelegateAdapter() {
        override fun getItemCount() = list.size
    }

    init {
        // ListObserverAdapter turns the list's change callbacks into notify calls on adapter, and
        // the observer below records them as strings.
        list.addOnListChangedCallback(ListObserverAdapter(adapter))
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { changes += "all" }
            override fun onItemRangeChanged(start: Int, count: Int) { changes += "changed $start+$count" }
            override fun onItemRangeChanged(start: Int, count: Int, payload: Any?) { changes += "changed $start+$count" }
            override fun onItemRangeInserted(start: Int, count: Int) { changes += "inserted $start+$count" }
            override fun onItemRangeRemoved(start: Int, count: Int) { changes += "removed $start+$count" }
            override fun onItemRangeMoved(from: Int, to: Int, count: Int) { changes += "moved $from>$to" }
        })
    }

    @Test
    fun updateNotifiesTheAdapterWithTheChangedRange() {
        list.update(listOf(Row(1, "a"), Row(2, "b")))
        assertEquals(listOf("inserted 0+2"), changes)

        changes.clear()
        list.update(listOf(Row(1, "a"), Row(2, "b2"), Row(3, "c"), Row(4, "d")))
        // Row 2's text changed and rows 3 and 4 are new. The two notifications are compared as a
        // set, so the check does not depend on the order they arrive in.
        assertEquals(setOf("changed 1+1", "inserted 2+2"), changes.toSet())
        assertEquals(listOf("a", "b2", "c", "d"), list.map { it.text })

        changes.clear()
        list.update(listOf(Row(1, "a"), Row(4, "d")))
        // Ids 2 and 3 leave the middle of four rows, which gives one removal of two rows at
        // position 1.
        assertEquals(listOf("removed 1+2"), changes)
    }
}
