/*
 * Renders an observable list of search keywords as TextView rows, each showing the keyword at its
 * position. The constructor registers a ListObserverAdapter wrapping this adapter as the list's
 * change callback, so changes to keywords are reported to it. Each created holder gets its own
 * SearchKeywordClickListener.
 */
package com.cyvilor.cmvip.module.search

import android.view.ViewGroup
import android.widget.TextView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.search.SearchKeyword

class SearchKeywordAdapter(
    internal val keywords: androidx.databinding.ObservableList<SearchKeyword>,
    internal val model: SearchModel,
    internal val selectable: Boolean
) : io.github.evnevan.android.adapter.h_2() {

    init {
        keywords.addOnListChangedCallback(io.github.evnevan.android.databinding.ListObserverAdapter(this))
    }

    override fun getLayoutId(): Int = R.layout.item_search_keyword

    override fun getItemCount(): Int = keywords.size

    override fun render(holder: io.github.evnevan.android.adapter.BaseViewHolder, position: Int) {
        (holder.itemView as TextView).text = keywords[position].keyword
    }

    /**
     * The listener keeps the holder and reads its position at click time, so a recycled row acts
     * on its current keyword.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): io.github.evnevan.android.adapter.r {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.itemView.setOnClickListener(SearchKeywordClickListener(this, holder))
        return holder
    }
}
