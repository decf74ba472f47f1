/*
 * Lists CaptainFlowEntity rows showing a date and an amount, and re-renders when the observable
 * list changes. The type flag fixed at construction decides how the amount is shown.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import androidx.databinding.ObservableList
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.captian.CaptainFlowEntity
import io.github.evnevan.android.adapter.BaseAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.databinding.ListObserverAdapter

class CaptainFlowAdapter(private val context: Context, private val data: ObservableList<CaptainFlowEntity>,private val type:Int) : BaseAdapter() {

    init {
      data.addOnListChangedCallback(ListObserverAdapter(this))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
      holder.setText(R.id.tvDate,data[position].createTime)
      // Type 1 prefixes a plus sign, e.g. price 5 shows as "+5"; any other type shows price as it
      // is.
      if (type == 1){
        holder.setText(R.id.tvTotal,"+"+data[position].price)
      }else{
        holder.setText(R.id.tvTotal,data[position].price)
      }
    }

    override fun getItemCount(): Int {
      return data.size
    }

    override fun getLayoutId(): Int = R.layout.item_captain_flow
}
