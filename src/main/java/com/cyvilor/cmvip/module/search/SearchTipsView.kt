/*
 * Shows a vertical list of text suggestions held in the public tips list. Callers fill that list,
 * and the adapter watches it through a list-changed callback so that changes reach the rows. The
 * view starts hidden and fully transparent. fadeOut animates alpha to zero over 500 ms with
 * TipsHideAnimatorListener attached. A tapped row reports its text and position to the listener
 * set through setOnItemClickListener, and isShowing only returns the flag last passed to
 * setShowing.
 */
package com.cyvilor.cmvip.module.search

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.api.HomeApi
import com.cyvilor.cmvip.module.search.ApiServiceProvider
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.ext.dp
import io.github.evnevan.android.ext.sp
import io.github.evnevan.android.observable.ListObserverAdapter

class SearchTipsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    /**
     * Uses TipsDiffCallback, so tips are matched by their text alone.
     */
    val tips = DiffObservableList(TipsDiffCallback())

    private val homeServiceDelegate = lazy { ApiServiceProvider() }
    private val homeService: HomeApi by homeServiceDelegate

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = TipsAdapter(tips)

        setBackgroundColor(ContextCompat.getColor(context,
            R.color.ui_colorWhite
        ))
        // GONE and alpha 0 together keep the view out of layout and invisible. Showing it needs
        // both a visible state and a raised alpha, since visibility alone would still leave it
        // transparent.
        visibility = View.GONE
        alpha = 0f
    }

    /**
     * The cast holds only while the adapter set in init is still in place. The listener receives
     * the tip text and its adapter position.
     */
    fun setOnItemClickListener(listener: (String, Int) -> Unit) {
        (adapter as TipsAdapter).listener = listener
    }

    private var showing = false
    fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    fun fadeOut() {
        animate().setListener(TipsHideAnimatorListener(this)).alpha(0f).setDuration(500).start()
    }

    fun isShowing(): Boolean = showing
    internal class TipsAdapter(val tips: ObservableList<String>) : RecyclerView.Adapter<BaseViewHolder>() {

        var listener : ((String, Int) -> Unit)? = null
        init {
            tips.addOnListChangedCallback(ListObserverAdapter(this))
        }

        override fun getItemCount(): Int = tips.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val textView = TextView(ComponentManager.getAppContext())
            val baseViewholder = BaseViewHolder(textView)
            textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16.sp)
            textView.setPadding(8.dp, 10.dp, 8.dp, 10.dp)
            textView.setBackgroundResource(R.drawable.ui_selector_item_touch)
            textView.setTextColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_333333))
            // The position is read when the click happens, not when the holder is created, so the
            // reported tip matches the row's current place after the list has changed.
            textView.setOnClickListener {
                listener?.invoke(tips[baseViewholder.adapterPosition], baseViewholder.adapterPosition)
            }

            return baseViewholder
        }

        override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
            val tip = tips[position]
            (viewHolder.itemView as TextView).text = tip
        }
    }
}
