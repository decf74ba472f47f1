// Replacement of io.github.evnevan.android.adapter.BaseViewHolder (app framework, not served): a RecyclerView holder
// that finds and caches its item's child views.
package io.github.evnevan.android.adapter

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <V : View> findViewById(@IdRes id: Int): V {
        val cached = views.get(id)
        if (cached != null) return cached as V
        val view = itemView.findViewById<View>(id)
            ?: throw IllegalArgumentException("No view with id $id in ${itemView.javaClass.simpleName}")
        views.put(id, view)
        return view as V
    }

    fun <V : View> getView(@IdRes id: Int): V = findViewById(id)

    fun <V : View> findView(@IdRes id: Int): V = findViewById(id)

    fun <V : View> a(@IdRes id: Int): V = findViewById(id)

    fun <V : View> b(@IdRes id: Int): V = findViewById(id)

    fun setText(@IdRes id: Int, text: CharSequence?) {
        findViewById<TextView>(id).text = text
    }

    fun a(@IdRes id: Int, text: CharSequence?) = setText(id, text)

    fun a(@IdRes id: Int, visible: Boolean) = setVisible(id, visible)

    fun setVisible(@IdRes id: Int, visible: Boolean) {
        findViewById<View>(id).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
