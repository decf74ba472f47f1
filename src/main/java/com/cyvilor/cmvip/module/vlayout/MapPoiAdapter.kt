/*
 * Lists map points of interest with their title and snippet. It observes the list so changes reach
 * the adapter, and it reports row taps to onItemClick through PoiClickListener.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import android.view.View
import androidx.databinding.ObservableList
import com.amap.api.services.core.PoiItem
import com.cyvilor.cmvip.R
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.adapter.SubAdapter
import io.github.evnevan.android.observable.ListObserverAdapter

class MapPoiAdapter(
    private val context: Context,
    private val data: ObservableList<PoiItem>
) : SubAdapter(272) {

    init {
        data.addOnListChangedCallback(ListObserverAdapter(this))
    }

    /**
     * Assigned by the owner. While it is null, taps on rows are ignored.
     */
    var onItemClick: ((View, Int) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.item_around_poi

    override fun getItemCount(): Int = data.size

    override fun render(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        holder.setText(R.id.mTvTitle, item.title)
        holder.setText(R.id.mTvSubTitle, item.snippet)
        // The listener keeps the position from this bind, not the PoiItem itself.
        holder.itemView.setOnClickListener(PoiClickListener(this, position))
    }

}
