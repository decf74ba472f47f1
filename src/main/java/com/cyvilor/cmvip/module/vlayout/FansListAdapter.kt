/*
 * Shows a list of fans, each row with a circular avatar, a nickname and a join time. The adapter
 * registers itself as an observer on the fans list at construction, so changes to the list refresh
 * it. getItemCount reads the list size directly, so the list is the only source of rows.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.databinding.ObservableList
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.cmvip.FansItem
import io.github.evnevan.android.adapter.BaseSubAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.observer.ListObserverAdapter
import io.github.evnevan.pineapple.ImageLoaderHolder
import io.github.evnevan.pineapple.MiddlewareView

class FansListAdapter(private val context: Context, private val fans: ObservableList<FansItem>) :
  BaseSubAdapter(279) {
  init {
    fans.addOnListChangedCallback(ListObserverAdapter(this))
  }

  override fun render(
    holder: BaseViewHolder,
    position: Int
  ) {
    val item = fans[position]
    val headImage = holder.findView(R.id.ivHead) as MiddlewareView
    ImageLoaderHolder.getInstance().loadImage(
      headImage, item.avatarUrl,
      AvatarOptionsConfigurer
    )
    holder.setText(R.id.tvUsername, item.nickName)
    holder.setText(R.id.tvJoinTime, item.createtime)
    val group_Head = holder.itemView.findViewById<Group>(R.id.group_Head)
    // Only the row at position 0 shows group_Head. Both branches set visibility because a recycled
    // holder keeps what its previous position left, so a former row 0 reused lower down would
    // otherwise keep the group visible.
    if (position != 0){
      group_Head.visibility = View.GONE
    }else{
      group_Head.visibility = View.VISIBLE
    }
  }

  override fun getItemCount(): Int = fans.size

  override fun getLayoutId(): Int = R.layout.item_fans_list
}
