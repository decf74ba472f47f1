/*
 * Lists messages as one text line each and re-renders through the callback it registers on the
 * observable list.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import androidx.databinding.ObservableList
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.message.MessageEntity
import io.github.evnevan.android.adapter.BaseAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.databinding.ListObserverAdapter

class MessageListAdapter(private val context: Context, private val data: ObservableList<MessageEntity>) : BaseAdapter(257) {

  init {
    data.addOnListChangedCallback(ListObserverAdapter(this))
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    // Only messageContent is bound; no other MessageEntity field appears in the row.
    holder.setText(R.id.tvMessageContent,data[position].messageContent)
  }

  override fun getItemCount(): Int {
    return data.size
  }

  override fun getLayoutId(): Int = R.layout.item_message_list

}
