// Replacement of io.github.evnevan.android.adapter.MultiTypeAdapter (app framework, not served): a vlayout sub-adapter
// over a list of mixed items, each row drawn by the ItemDelegate registered for its item's class.
package io.github.evnevan.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableList
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import io.github.evnevan.android.databinding.ListObserverAdapter

open class MultiTypeAdapter(private val items: ObservableList<Any>) : DelegateAdapter.Adapter<BaseViewHolder>() {

    private val delegates = mutableListOf<ItemDelegate<*>>()

    init {
        items.addOnListChangedCallback(ListObserverAdapter<Any>(this))
    }

    fun addDelegate(delegate: ItemDelegate<*>) {
        delegate.owner = this
        delegates.add(delegate)
        notifyDataSetChanged()
    }

    private fun delegateOf(item: Any): ItemDelegate<*> =
        delegates.firstOrNull { it.b().isInstance(item) }
            ?: throw IllegalStateException("No ItemDelegate for ${item.javaClass.name}")

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = delegateOf(items[position]).c()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val delegate = delegates.first { it.c() == viewType }
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(delegate.a(), parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        delegateOf(item).bind(holder, item, position)
    }

    abstract class ItemDelegate<T> {
        internal var owner: MultiTypeAdapter? = null

        /** The rows of the adapter this delegate is added to. */
        val itemCount: Int
            get() = owner?.itemCount ?: 0

        /** The class of the items this delegate draws. */
        abstract fun b(): Class<T>

        /** The row layout. */
        abstract fun a(): Int

        abstract fun a(holder: BaseViewHolder, data: T, position: Int)

        /** The view type of the rows. */
        abstract fun c(): Int

        internal fun bind(holder: BaseViewHolder, item: Any, position: Int) = a(holder, b().cast(item)!!, position)
    }
}
