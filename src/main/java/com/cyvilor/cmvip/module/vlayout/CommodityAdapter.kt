/*
 * Renders home sections as rows, each with a title, an optional More link and a horizontal list of
 * goods cards. CommodityAdapter draws one row per entry of the observable sections list. On each
 * bind it gives the row's inner RecyclerView a fresh HomeGoodsAdapter over that section's
 * goods_list. HomeGoodsAdapter binds one card per goods item: image, title, coupon, struck-through
 * original price and sale price, plus a click listener carrying the item.
 */
package com.cyvilor.cmvip.module.vlayout

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.GoodsResponse
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.utilities.ImageLoader
import com.cyvilor.cmvip.utilities.formatPrice
import com.cyvilor.cmvip.widget.HorizontalInterceptRecyclerView
import io.github.evnevan.android.adapter.AbstractSubAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.databinding.AdapterListChangedCallback
import io.github.evnevan.android.ContextHolder
import io.github.evnevan.pineapple.MiddlewareView
import androidx.databinding.ObservableList

class CommodityAdapter(private val sections: ObservableList<Section>) :
    AbstractSubAdapter(517) {

    /**
     * Registers a callback built on this adapter so that changes to sections reach it; the item
     * count reads sections.size directly.
     */
    init {
        this.sections.addOnListChangedCallback(AdapterListChangedCallback<Section>(this))
    }

    override fun getLayoutId(): Int = R.layout.item_home_good_recommend

    override fun render(holder: BaseViewHolder, position: Int) {
        val item = sections[position]
        // A section with no goods clears the title, More visibility and inner list of the recycled
        // holder.
        if (item.goods_list.isNotEmpty()) {
            // A null title leaves whatever text the recycled holder already shows.
            item.title?.run {
                holder.setText(R.id.title, this)
            }
            val sectionTitleMoreTxt = holder.itemView.findViewById<TextView>(R.id.tvMore)
            // Only a more_goods value of 1 shows More; 0 or any other value hides it with GONE,
            // which frees its space.
            sectionTitleMoreTxt.visibility = if (item.more_goods == 1) View.VISIBLE else View.GONE
            val recyclerView = holder.findViewById<HorizontalInterceptRecyclerView>(R.id.recyclerView)
            // A new layout manager and a new inner adapter are set on every bind, so a recycled
            // row never keeps the previous section's goods.
            recyclerView.layoutManager =
                LinearLayoutManager(ContextHolder.getAppContext(), LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter =
                HomeGoodsAdapter(
                    item.goods_list
                )
            // The listener captures this section, so tapping More acts on the row's current data.
            sectionTitleMoreTxt.setOnClickListener(
                SectionClickListener(
                    item
                )
            )
        } else {
            holder.setText(R.id.title, "")
            holder.itemView.findViewById<TextView>(R.id.tvMore).visibility = View.GONE
            holder.findViewById<HorizontalInterceptRecyclerView>(R.id.recyclerView).adapter = null
        }
    }

    override fun getItemCount(): Int = sections.size

    class HomeGoodsAdapter(private val goods: List<GoodsResponse.Goods>) :
        DelegateAdapter.Adapter<BaseViewHolder>() {

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val goods = goods[position]
            val originPriceTxt = holder.findViewById<TextView>(R.id.txtOriginalPrice)
            val picImg = holder.findViewById<MiddlewareView>(R.id.commodityImageView)
            val tp = originPriceTxt.paint
            val couponTxt = holder.findViewById<TextView>(R.id.txtOffer)

            //图片
            val loader = ImageLoader.getInstance()
            loader.withView(picImg)
            loader.load(goods.small_pic.toString())
            loader.circleCrop()
            loader.into(picImg)
            //标题
            goods.title?.run {
                holder.setText(R.id.title, this)
            }
            //优惠券
            goods.coupon_price?.run {
                // A blank or non-numeric coupon parses to null, which differs from 0.0, so the
                // badge shows. Only values that parse to zero, such as "0" or "0.00", hide it, and
                // INVISIBLE keeps its space. A null coupon_price leaves the previous visibility
                // untouched.
                if (toDoubleOrNull() != 0.0) {
                    couponTxt.text = formatPrice(this) + "元券"
                    couponTxt.visibility = View.VISIBLE
                } else {
                    couponTxt.visibility = View.INVISIBLE
                }
            }
            //原价
            goods.original_price?.run {
                originPriceTxt.text = "¥${formatPrice(this)}"
                tp.isAntiAlias = true
                // Assigning flags replaces the paint's earlier flags with just strike-through and
                // anti-aliasing, so the original price is drawn crossed out.
                tp.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
            //现价
            goods.sale_price?.run {
                holder.setText(R.id.txtPrice, "¥" + formatPrice(this))
            }
            // Each bind sets a fresh listener holding this card's goods, replacing the one left by
            // an earlier item in the recycled view.
            holder.itemView.setOnClickListener(
                CommodityItemClickListener(
                    goods
                )
            )
        }

        override fun getItemCount(): Int = goods.size

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }

        override fun onCreateViewHolder(viewParent: ViewGroup, i: Int): BaseViewHolder {
            // Inflates with the application context and does not attach to the parent, leaving the
            // RecyclerView to add the view itself.
            val itemView =
                LayoutInflater.from(ContextHolder.getAppContext()).inflate(R.layout.item_home_goods, viewParent, false)
            return BaseViewHolder(itemView)
        }

    }

}
