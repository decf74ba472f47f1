/*
 * Binds each withdrawal record to an item_withdraw_record row with its status text, time and
 * amount, plus a WithdrawRecordClickListener for its position. The numeric status then picks the
 * row's icon and text color. The list's change callback is registered once at construction.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.cash.WithdrawRecordEntity
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.r
import io.github.evnevan.android.b.d_2

class WithdrawRecordAdapter2(
    private val context: Context,
    val data: ObservableList<WithdrawRecordEntity>
) : h_2(
    256
) {
    init {
        data.addOnListChangedCallback(d_2(this))
    }

    override fun getLayoutId(): Int = R.layout.item_withdraw_record

    override fun getItemCount(): Int = data.size

    override fun render(holder: r, position: Int) {

        val tvStatue: TextView = holder.b(R.id.tvStatue)
        tvStatue.text = data[position].statusStr

        val ivStatue = holder.a(R.id.ivStatue) as AppCompatImageView

        holder.a(R.id.tvTime, data[position].createtimeStr)
        holder.a(R.id.tvWithdrawCount, data[position].price)
        holder.itemView.setOnClickListener(WithdrawRecordClickListener(this, position))

        // Status 0 or 1 shows the cash_in icon, 2 shows the cash_success icon, and any other
        // value, such as 3 or -1, shows the cash_fail icon with the primary color. Every branch
        // sets both views because rows are recycled.
        when (data[position].status) {
            0, 1 -> {
                tvStatue.setTextColor(ContextCompat.getColor(context, R.color.ui_undefined_FF6333))
                ivStatue.setImageResource(R.drawable.ui_ic_cash_in)
            }
            2 -> {
                tvStatue.setTextColor(ContextCompat.getColor(context, R.color.ui_withdraw_success))
                ivStatue.setImageResource(R.drawable.ui_ic_cash_success)
            }
            else -> {
                tvStatue.setTextColor(ContextCompat.getColor(context, R.color.ui_colorPrimary))
                ivStatue.setImageResource(R.drawable.ui_ic_cash_fail)
            }
        }
    }
}
