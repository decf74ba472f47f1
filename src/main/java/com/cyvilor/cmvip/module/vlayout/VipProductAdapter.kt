/*
 * Binds an observable list of VIP products to rows, one row per item, and re-renders through
 * ListObserverAdapter when the list changes. Each row shows the image and a title led by an inline
 * badge image. It also shows the reward, the struck-through original price, the current price and
 * the sales count. Tapping the row opens the product detail.
 */
package com.cyvilor.cmvip.module.vlayout

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.core.content.ContextCompat
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.cmvip.VipProductItem
import com.cyvilor.cmvip.utilities.VerticalImageSpan
import com.cyvilor.cmvip.utilities.formatPrice
import io.github.evnevan.android.adapter.BaseLayoutAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.observer.ListObserverAdapter
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ext.dp
import io.github.evnevan.pineapple.ImageLoaderHolder
import io.github.evnevan.pineapple.MiddlewareView

class VipProductAdapter(
    private val goodList: ObservableList<VipProductItem>,
    private var keyword: ObservableField<String>?
) : BaseLayoutAdapter() {

    init {
        goodList.addOnListChangedCallback(ListObserverAdapter(this))
    }

    override fun getItemCount(): Int = goodList.size

    override fun getLayoutId(): Int = R.layout.item_self_store

    override fun render(holder: BaseViewHolder, position: Int) {
        val item = goodList[position]
        holder.itemView.apply {
            ImageLoaderHolder.getInstance().apply {
                val imageView = findViewById<MiddlewareView>(R.id.imageView)
                load(imageView, item.imgUrl, SelfStoreImageOptions)
            }

            // The badge gets fixed bounds of 25 by 13 dp so the span has a known size to draw in.
            val d = ContextCompat.getDrawable(ComponentManager.getAppContext(), R.mipmap.ziying)?.apply {
                setBounds(0, 0, 25.dp, 13.dp)
            }
            // The badge span covers the four placeholder characters of icon. For productName Tea
            // the content is iconTea and the span covers indices 0 to 4, so the badge shows in
            // place of icon, followed by Tea.
            val content = "icon${item.productName}"
            val spannableString = SpannableString(content).apply {
                setSpan(
                    VerticalImageSpan(d, -100, 2.5f),
                    0,
                    4,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            findViewById<TextView>(R.id.tvProductTitle).text = spannableString

            // The whole row opens the product, not just one sub-view.
            setOnClickListener(VipProductClickListener(item))

            findViewById<TextView>(R.id.tvReward).text = "奖 ¥ ${formatPrice(item.estiCommission)}"
            findViewById<TextView>(R.id.tvOriginPrice).run {
                // Assigning flags replaces any others already on the paint, leaving only
                // strike-through and anti-aliasing.
                paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                text = "¥ ${formatPrice(item.price)}"
            }
            findViewById<TextView>(R.id.tvCurrentPrice).text = "¥ ${formatPrice(item.vipPrice)}"
            findViewById<TextView>(R.id.tvSellCount).text = "已售${item.sale}"
        }

    }
}
