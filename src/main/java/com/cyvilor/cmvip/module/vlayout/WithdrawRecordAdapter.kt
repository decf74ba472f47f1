/*
 * Binds each withdrawal record in an observable list to one row of the withdraw record layout. The
 * adapter registers itself on the list when built, and the list is read live, so its size is the
 * row count. render shows a fixed title, the creation time formatted from seconds, the amount with
 * a minus sign, and a status label whose text and color both come from the record's status code.
 */
package com.cyvilor.cmvip.module.vlayout

import android.graphics.Color
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.user.RespWithdrawRecord
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.databinding.ListObserverAdapter
import androidx.databinding.ObservableList
import kotlinx.android.synthetic.main.item_vip_withdraw_record.view.*
import java.text.SimpleDateFormat
import java.util.Date

class WithdrawRecordAdapter(
    private val withdrawRecords: ObservableList<RespWithdrawRecord.ListItem>
) : AbstractSubAdapter() {
    /**
     * Formats in the device's default time zone and locale, and is shared by every row this
     * adapter renders.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")

    /**
     * Status codes map to applying, withdrawing, succeeded and failed; any other code has no
     * entry.
     */
    private val statusLabels = mapOf(
        "1" to "申请中",
        "2" to "提现中",
        "3" to "提现成功",
        "4" to "提现失败"
    )


    init {
        withdrawRecords.addOnListChangedCallback(ListObserverAdapter<RespWithdrawRecord.ListItem>(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.item_vip_withdraw_record
    }

    override fun getItemCount(): Int {
        return withdrawRecords.size
    }

    override fun render(holder: BaseViewHolder, i: Int) {
        val withdrawRecord = withdrawRecords.get(i)

        //标题
        holder.itemView.tvWithdrawTitle.text = "普通佣金提现"
        //日期
        holder.itemView.tvWithdrawDate.text = dateFormat.format(Date(withdrawRecord.createtime.toLong() * 1000))
        //数值
        holder.itemView.tvWithdrawValue.text = "-${withdrawRecord.money}"
        //状态
        holder.itemView.tvWithdrawStatus.text = statusLabels[withdrawRecord.status]
        // Codes 1 and 2 share one color, 3 and any unknown code share grey, and 4 alone gets red.
        holder.itemView.tvWithdrawStatus.setTextColor(
            when (withdrawRecord.status) {
                "1" -> Color.parseColor("#ffb633")
                "2" -> Color.parseColor("#ffb633")
                "3" -> Color.parseColor("#999999")
                "4" -> Color.parseColor("#F90808")
                else -> Color.parseColor("#999999")
            }
        )
    }
}
