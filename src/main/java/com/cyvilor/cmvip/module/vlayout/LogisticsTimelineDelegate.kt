/*
 * Renders one timeline row per logistics entry, with the first row as the highlighted head and the
 * last as the tail. A list-changed callback built from this delegate is registered on logistics
 * when the delegate is constructed. render sets the texts, then passes false for all four marker
 * ids before passing true for those the position needs.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.order.Logistic
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.r
import io.github.evnevan.android.b.d_2

class LogisticsTimelineDelegate(
    private val context: Context,
    private val logistics: ObservableList<Logistic>
) : h_2(260) {

    init {
        logistics.addOnListChangedCallback(d_2(this))
    }

    override fun render(holder: r, position: Int) {
        val tvLogisticsAddress = holder.a(R.id.tvLogisticsAddress) as TextView
        val data = logistics[position]

        // The remark goes in brackets before the address: remark Signed and address Main Street
        // give "[Signed]Main Street".
        holder.a(R.id.tvLogisticsAddress, "[${data.remark}]${data.acceptAddress}")
        holder.a(R.id.tvLogisticsDate, data.acceptTime)

        // Resetting every marker first means a recycled holder keeps no marker from the position
        // it showed before.
        holder.a(R.id.circleBig, false)
        holder.a(R.id.circleSmall, false)
        holder.a(R.id.lineTop, false)
        holder.a(R.id.lineBottom, false)
        when {
            // Position 0 is tested first, so a list with one entry renders as the head: big circle
            // and bottom line only.
            position == 0 -> {
                tvLogisticsAddress.setTextColor(ContextCompat.getColor(context, R.color.ui_undefined_FD6480))

                holder.a(R.id.circleBig, true)
                holder.a(R.id.lineBottom, true)
            }
            position == logistics.size - 1 -> {
                holder.a(R.id.circleSmall, true)
                holder.a(R.id.lineTop, true)

                tvLogisticsAddress.setTextColor(ContextCompat.getColor(context, R.color.ui_undefined_666666))
            }
            else -> {
                holder.a(R.id.circleSmall, true)
                holder.a(R.id.lineTop, true)
                holder.a(R.id.lineBottom, true)

                tvLogisticsAddress.setTextColor(ContextCompat.getColor(context, R.color.ui_undefined_666666))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_logistics_info
    }

    override fun getItemCount(): Int {
        return logistics.size
    }
}
