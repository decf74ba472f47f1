/*
 * Shows each order-commission item's title, creation time and amount in an item_order_commission
 * row. A list change callback is registered once at construction.
 */
package com.cyvilor.cmvip.module.vlayout

import android.widget.TextView
import androidx.databinding.ObservableList
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.user.RespOrderCommission
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.r
import io.github.evnevan.android.b.d_2

class OrderCommissionAdapter(private val data: ObservableList<RespOrderCommission.ListItem>) : h_2() {

    override fun getLayoutId(): Int = R.layout.item_order_commission

    init {
        data.addOnListChangedCallback(d_2(this))
    }

    override fun getItemCount(): Int = data.size

    override fun render(holder: r, position: Int) {

        val item = data[position]

        holder.itemView.findViewById<TextView>(R.id.tvOrderCommissionTitle).text = item.title
        holder.itemView.findViewById<TextView>(R.id.tvOrderCommissionDate).text = item.createtime
        // The amount gets a leading plus sign, so an fcPrice of 3.5 shows as "+3.5".
        holder.itemView.findViewById<TextView>(R.id.tvOrderCommissionValue).text = "+${item.fcPrice}"

    }

}
