/*
 * Shows self-store products as a two-column vlayout grid of cards. Each bind loads the product's
 * small picture with 6 dp rounded corners and puts an inline store badge before the title. It then
 * fills in the reward, original price, current price and sales texts, and installs a
 * GoodItemClickListener on the card. A list-change callback registered at construction notifies
 * the adapter when the list changes.
 */
package com.cyvilor.cmvip.module.vlayout

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.cyvilor.cmvip.utilities.ImageLoader
import com.cyvilor.cmvip.utilities.VerticalImageSpan
import com.cyvilor.cmvip.utilities.formatPrice
import io.github.evnevan.android.adapter.BaseSubAdapter
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.ListObserverAdapter
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.getAppContext
import kotlinx.android.synthetic.main.item_self_store_tag.view.*

class SelfStoreTagAdapter(
    private val goodList: ObservableList<GoodListItem>
) : BaseSubAdapter() {

    override fun getItemCount(): Int = goodList.size

    override fun getLayoutId(): Int = R.layout.item_self_store_tag

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Two columns. The item count given to the helper is the list size at the moment the
        // helper is created.
        return GridLayoutHelper(2, goodList.size).apply {
            setGap(8.dp2px)
            setBgColor(ContextCompat.getColor(getAppContext(), R.color.ui_undefined_F7F7F7))
            setPaddingLeft(8.dp2px)
            setPaddingRight(8.dp2px)
            setAutoExpand(false)
        }
    }

    override fun render(holder: RecyclerViewHolder, i: Int) {
        val item = goodList[i]
        val itemView = holder.itemView
        val loader = ImageLoader.getInstance().apply {
            withView(itemView.imageView)
            load(item.smallPic)
            applyOptions()
            roundedCorners(6.dp2px)
            into(itemView.imageView)
        }
        val drawable = ContextCompat.getDrawable(getAppContext(), R.mipmap.ziying)
        // The span draws the badge at the drawable's bounds, which makes it 25 dp wide and 13 dp
        // tall.
        drawable?.setBounds(0, 0, 25.dp2px, 13.dp2px)
        // The four characters of "icon" are a placeholder that the badge covers. For a title
        // "Tea", the text is "iconTea" and the span covers indices 0 to 3, so the title stays
        // readable after the badge.
        val span = "icon" + item.title
        val imageSpan = SpannableString(span)
        imageSpan.setSpan(
            VerticalImageSpan(drawable, -100, 2.5f), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        itemView.tvTitle.text = imageSpan
        itemView.setOnClickListener(GoodItemClickListener(item))
        itemView.tvReward.text = "奖 ¥${item.commission.formatPrice()}"
        // The flags are assigned on every bind, so the original price is always struck through,
        // whatever the recycled view showed before.
        itemView.tvOriginPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        itemView.tvOriginPrice.text = "¥${item.originalPrice.formatPrice()}"
        itemView.tvCurrentPrice.text = "¥${item.vipPrice.formatPrice()}"
        itemView.tvSellCount.text = "已售${item.sales}"
    }

    init {
        goodList.addOnListChangedCallback(ListObserverAdapter(this))
    }
}
