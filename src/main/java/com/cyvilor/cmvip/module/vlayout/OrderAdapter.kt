/*
 * Binds each order in an observable list to one row of the order layout. The adapter registers
 * itself on the list when built, and the list is read live: getItemCount returns its size and
 * render binds the item at the given position. render sets a click listener tied to that item,
 * loads the avatar and goods images, and fills the order number, creation time, paid amount and
 * estimated commission as styled label-and-value text. A count label is shown only for orders with
 * more than one goods item.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.order.OrderItem
import com.cyvilor.cmvip.utilities.ImageLoader
import com.cyvilor.cmvip.utilities.SpanUtils
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.databinding.ListObserverAdapter
import io.github.evnevan.android.ext.dp
import io.github.evnevan.android.ext.sp
import io.github.evnevan.pineapple.ImageLoaderHolder
import kotlinx.android.synthetic.main.item_vip_order.view.*

class OrderAdapter(
    private val context: Context,
    private val data: ObservableList<OrderItem>,
    internal val spacing: Int
) : AbstractSubAdapter() {
    init {
        // The callback wraps this adapter and gets every change to data, so rows follow the list
        // without a new list being passed in.
        data.addOnListChangedCallback(ListObserverAdapter<OrderItem>(this))
    }

    private val imageLoaderHolder = ImageLoaderHolder.getInstance()

    override fun getLayoutId(): Int {
        return R.layout.item_vip_order
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun render(holder: BaseViewHolder, i: Int) {
        val item = data.get(i)

        holder.itemView.run {
            // A new listener on every bind, so a recycled row always points at the item it now
            // shows and not at the one it showed before.
            setOnClickListener(
                VipOrderItemClickListener(
                    adapter = this@OrderAdapter,
                    orderItem = item
                )
            )

            tvStatus.text = item.tkStatusStr


            // The avatar is cut to a circle, while the goods image below keeps its shape with 2dp
            // rounded corners.
            ImageLoader.getInstance()
                .with(ivAvatar)
                .load(item.avatarUrl)
                .applyOptions()
                .circleCrop()
                .into(ivAvatar)
            tvUsername.text = item.nickName

            ImageLoader.getInstance()
                .with(ivGoodImg)
                .load(item.goodsPicUrl)
                .applyOptions()
                .roundedCorners(2.dp)
                .into(ivGoodImg)

            tvGoodName.text = item.itemTitle

            // Each of these lines is built the same way: a grey label ("订单编号：" is the order number
            // label), 8dp of spacing, then the value in the darker color.
            tvOrderNo.text = SpanUtils(ComponentManager.getAppContext())
                .append("订单编号：")
                .setForegroundColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_999999))
                .setSpacing(8.dp)
                .append(item.orderId)
                .setForegroundColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_333333))
                .build()

            tvOrderTime.text = SpanUtils(ComponentManager.getAppContext())
                .append("创建时间：")
                .setForegroundColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_999999))
                .setSpacing(8.dp)
                .append(item.createTime)
                .setForegroundColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_333333))
                .build()

            // The currency sign is set at 12sp and the amount at 14sp, both in the same red, so
            // "¥" shows smaller than the number; the commission line below repeats this layout in
            // a gold color.
            tvPayValue.text = SpanUtils(ComponentManager.getAppContext())
                .append("实付金额：")
                .setForegroundColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_999999))
                .setSpacing(8.dp)
                .append("¥")
                .setForegroundColor(Color.parseColor("#F6272D"))
                .setFontSize(12.sp.toInt())
                .append(item.alipayTotalPrice)
                .setForegroundColor(Color.parseColor("#F6272D"))
                .setFontSize(14.sp.toInt())
                .build()

            tvCommissionValue.text = SpanUtils(ComponentManager.getAppContext())
                .append("预估佣金：")
                .setForegroundColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_999999))
                .setSpacing(8.dp)
                .append("¥")
                .setForegroundColor(Color.parseColor("#F6D264"))
                .setFontSize(12.sp.toInt())
                .append(item.commission)
                .setForegroundColor(Color.parseColor("#F6D264"))
                .setFontSize(14.sp.toInt())
                .build()


            // The text is only set when the label is shown: goodsNum 3 gives "共3个商品" (three goods
            // in total), while 1 or 0 hides the label with GONE so it takes no space.
            tvGoodCountLabel.visibility = if (item.goodsNum > 1) {
                tvGoodCountLabel.text = "共${item.goodsNum}个商品"
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
