/*
 * Binds a list of OrderTypeBean entries to item_order_selector rows, showing each entry's icon and
 * name. render gives every row a new OrderTypeItemClickListener that keeps only the row position,
 * and the tap is later routed by that index alone.
 */
package com.cyvilor.cmvip.module.personal.order

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cyvilor.cmvip.R
import io.github.evnevan.android.adapter.BaseRecyclerAdapter
import io.github.evnevan.android.adapter.BaseViewHolder

class OrderTypeAdapter(private val context: Context, private val data: ArrayList<OrderTypeBean>) : BaseRecyclerAdapter() {

    override fun getLayoutId(): Int {
        return R.layout.item_order_selector
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun render(holder: BaseViewHolder, position: Int) {
        val ivOrderType = holder.findViewById<AppCompatImageView>(R.id.ivOrderType)
        val tvOrderName = holder.findViewById<TextView>(R.id.tvOrderName)
        ivOrderType.setImageResource(data[position].iconId)
        tvOrderName.text = data[position].name

        // The listener is replaced on each bind, so a recycled row always carries the position it
        // is currently showing.
        holder.itemView.setOnClickListener(OrderTypeItemClickListener(position))
    }
}
