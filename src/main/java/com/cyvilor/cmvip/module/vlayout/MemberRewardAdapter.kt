/*
 * Lists member reward records: the avatar loaded with cross-fade through ImageConfigurer,
 * nickname, date, the reward amount with a plus sign, and one description line. It registers on
 * the list it is given, so edits to that list re-render the rows.
 */
package com.cyvilor.cmvip.module.vlayout

import android.widget.TextView
import androidx.databinding.ObservableList
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.user.RespMemberReward
import io.github.evnevan.android.adapter.BaseAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.databinding.ListObserverAdapter
import io.github.evnevan.pineapple.ImageLoaderHolder
import io.github.evnevan.pineapple.SquaredMiddlewareView

class MemberRewardAdapter(private val data: ObservableList<RespMemberReward.ListItem>) : BaseAdapter() {

    init {
      data.addOnListChangedCallback(ListObserverAdapter(this))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]

        // Inside apply, findViewById resolves on the row view, so every lookup runs again on each
        // bind.
        holder.itemView.apply {
            ImageLoaderHolder.instance.load(findViewById<SquaredMiddlewareView>(R.id.ivUserHead), item.avatarUrl, ImageConfigurer)

            findViewById<TextView>(R.id.tvMemberName).text = item.nickName
            findViewById<TextView>(R.id.tvMemberOperateDate).text = item.createtime
            // money 8 shows as "+8".
            findViewById<TextView>(R.id.tvMemberRewardValue).text = "+${item.money}"
            // The description text is the same for every row, whatever the item holds.
            findViewById<TextView>(R.id.tvMemberOperateDescription).text = "邀请会员下单成功"
        }


    }

    override fun getItemCount(): Int = data.size

    override fun getLayoutId(): Int = R.layout.item_member_reward
}
