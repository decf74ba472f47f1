/*
 * Lists fans as rows with avatar, nickname, join time, VIP start time and a grade badge, and
 * re-renders whenever the observable list it registers on changes. The head group is shown only
 * above the first row.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.databinding.ObservableList
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.cmvip.FansItem
import io.github.evnevan.android.adapter.BaseAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.databinding.ListObserverAdapter
import io.github.evnevan.pineapple.ImageLoaderHolder
import io.github.evnevan.pineapple.MiddlewareView

class MemberFansListAdapter(private val context: Context, private val data: ObservableList<FansItem>) : BaseAdapter(258) {

    init {
      data.addOnListChangedCallback(ListObserverAdapter(this))
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]

        val avatarView = holder.findViewById<MiddlewareView>(R.id.ivUserHead)

        ImageLoaderHolder.instance.load(avatarView,item.avatarUrl, DefaultImageConfigurator)

        holder.setText(R.id.tvMemberName,item.nickName)
      holder.setText(R.id.tvJoinTime,item.createtime)
      holder.setText(R.id.tvCreateTime,item.vipStartTime)
      // Grade "1" hides the badge; every other value, known or not, leaves it visible.
      holder.itemView.findViewById<ImageView>(R.id.ivGrade).visibility  = if (item.grade == "1") View.GONE else View.VISIBLE
      // Only grades "2" to "6" set a badge image; any other value leaves the ImageView showing
      // whatever image it already had.
      when(item.grade){
        "2"->{
          holder.itemView.findViewById<ImageView>(R.id.ivGrade).setImageResource(R.mipmap.member_putong)
        }
        "3"->{
          holder.itemView.findViewById<ImageView>(R.id.ivGrade).setImageResource(R.mipmap.member_chuji)
        }
        "4"->{
          holder.itemView.findViewById<ImageView>(R.id.ivGrade).setImageResource(R.mipmap.member_zhongji)

        }
        "5"->{
          holder.itemView.findViewById<ImageView>(R.id.ivGrade).setImageResource(R.mipmap.member_gaoji)

        }
        "6"->{
          holder.itemView.findViewById<ImageView>(R.id.ivGrade).setImageResource(R.mipmap.member_mengzhu)

        }

      }
      val group = holder.itemView.findViewById<Group>(R.id.group_Head)
      // Position 0 shows the head group and every later position hides it, so it appears once, at
      // the top of the list.
      group.visibility = if (position == 0) View.VISIBLE else View.GONE


    }

    override fun getItemCount(): Int = data.size

    override fun getLayoutId(): Int = R.layout.item_member_fans_list
}
