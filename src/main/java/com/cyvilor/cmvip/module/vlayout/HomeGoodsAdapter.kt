/*
 * Shows goods as two-column cards in a vlayout grid. goodsList holds the data: setGoods and
 * addGoods change it and refresh the whole adapter, and getItemCount reads its size. render fills
 * one card per position with a square image, padding that depends on the column, a title led by a
 * platform icon, prices, sales, commission and coupon labels, and a GoodsClickListener for taps.
 */
package com.cyvilor.cmvip.module.vlayout

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.GoodsResponse
import com.cyvilor.cmvip.utilities.DensityUtils
import com.cyvilor.cmvip.utilities.ImageLoader
import com.cyvilor.cmvip.utilities.VerticalImageSpan
import com.cyvilor.cmvip.utilities.formatPrice
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.r
import io.github.evnevan.pineapple.MiddlewareView

class HomeGoodsAdapter : h_2(519) {

    /**
     * 列数
     */
    private val spanCount = 2
    /**
     * Holds the helper from the latest onCreateLayoutHelper call and stays null before the first
     * one.
     */
    private var gridLayoutHelper: GridLayoutHelper? = null

    private var goodsList: ArrayList<GoodsResponse.Goods> = arrayListOf()

    /**
     * Appends in place, so after setGoods it also grows the list the caller passed in. It
     * refreshes every row, not only the appended range.
     */
    fun addGoods(goodsList: ArrayList<GoodsResponse.Goods>) {
        this.goodsList.addAll(goodsList)
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list reference rather than a copy, so changes the caller later makes to
     * that list show up here.
     */
    fun setGoods(goodsList: ArrayList<GoodsResponse.Goods>) {
        this.goodsList = goodsList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = goodsList.size

    override fun onCreateLayoutHelper(): LayoutHelper {
        // The helper is sized with goodsList.size as it is at this call.
        gridLayoutHelper = GridLayoutHelper(spanCount, goodsList.size)
        gridLayoutHelper?.apply {
            setGap(io.github.evnevan.android.ext.a_2.a(8))
            setBgColor(ContextCompat.getColor(io.github.evnevan.android.c_2.a(), R.color.ui_undefined_F7F7F7))
            setAutoExpand(false)
        }
        return gridLayoutHelper!!
    }

    override fun getLayoutId(): Int = R.layout.item_home_goodslayout

    @SuppressLint("SetTextI18n")
    override fun render(holder: r, position: Int) {
        val goods = goodsList[position]

        val image = holder.a(R.id.image) as MiddlewareView
        // An empty or null small_pic skips both the square resize and the image load.
        if (!TextUtils.isEmpty(goods.small_pic)) {
            // Only done when small_pic is set. Once the row is laid out, the height is set to the
            // measured width so the image is square.
            image.post {
                val matchParentWidth = image.measuredWidth
                val matchParentHeight = matchParentWidth
                val params = image.layoutParams
                params.height = matchParentHeight
                image.layoutParams = params
            }

            ImageLoader.instance.apply {
                withView(image)
                load(goods.small_pic.toString())
                applyOptions()
                into(image)
            }
        }

        // With spanCount 2, even positions get left padding and odd positions get right padding.
        // For example, 0 and 2 are padded on the left and 1 and 3 on the right. Both branches set
        // all four sides, so a recycled view never keeps the other column's padding.
        if (position % spanCount == 0) {
            holder.itemView.setPadding(DensityUtils.dip2px(holder.itemView.context, 8f), 0, 0, 0)
        } else {
            holder.itemView.setPadding(0, 0, DensityUtils.dip2px(holder.itemView.context, 8f), 0)
        }

        val tvGoodsName = holder.a(R.id.txtTitle) as TextView
        // goods.type 0, 1, 2, 3 and 4 each map to a mipmap icon. Any other type gets no icon and a
        // plain title.
        val drawable: Drawable? =
            when {
                goods.type == 0 -> ContextCompat.getDrawable(
                    holder.itemView.context.applicationContext,
                    R.mipmap.home_rec_icon_taobao
                )
                goods.type == 1 -> ContextCompat.getDrawable(
                    holder.itemView.context.applicationContext,
                    R.mipmap.home_rec_icon_tianmao
                )
                goods.type == 3 -> ContextCompat.getDrawable(holder.itemView.context.applicationContext, R.mipmap.pdd)
                goods.type == 4 -> ContextCompat.getDrawable(
                    holder.itemView.context.applicationContext,
                    R.mipmap.jingdong
                )
                goods.type == 2 -> ContextCompat.getDrawable(
                    holder.itemView.context.applicationContext,
                    R.mipmap.ziying
                )
                else -> null
            }
        drawable?.setBounds(0, 0, drawable.minimumWidth, io.github.evnevan.android.ext.a_2.a(13))

        // With an icon, the title gets a leading space and the image span covers only that
        // character (0 to 1), so the text starts after the icon. Type 3 passes 4f instead of 3f.
        val span: CharSequence = if (drawable != null) {
            val sb = SpannableString(" ${goods.title}")
            sb.setSpan(
                VerticalImageSpan(
                    drawable,
                    -100,
                    if (goods.type == 3) 4f else 3f
                ), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            sb
        } else {
            // Without an icon the title is used as is, with null becoming an empty string.
            goods.title.orEmpty()
        }

        tvGoodsName.text = span

        //原价
        if (goods.original_price != null) {
            val txtRealPrice = holder.a(R.id.txtOriginalPrice) as TextView
            // Type 2 shows the original price unstruck with a 原价 prefix. The strike-through flag
            // is cleared because a recycled view may still carry it from an earlier bind.
            if (goods.type == 2) {
                txtRealPrice.paintFlags = txtRealPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                txtRealPrice.text = "原价¥" +
                        formatPrice(goods.original_price)
            } else {
                val paint = txtRealPrice.paint
                paint.isAntiAlias = true//抗锯齿
                // Assigning flags replaces the whole set, leaving only anti-aliasing and
                // strike-through.
                paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
                txtRealPrice.text = "¥" +
                        formatPrice(goods.original_price)
            }
        }

        if (goods.sale_price != null) {
            holder.a(R.id.tvPrice, "¥" + formatPrice(goods.sale_price))
        }

        val sales = goods.sales
        if (sales != null) {
            holder.a(R.id.tvSales, "已售$sales")
        }

        //佣金（不为0则显示）
        val txtHomeGoodsCommissionPrice = holder.a(R.id.tvBonus) as TextView
        // Text that does not parse yields null, and null != 0.0, so such a value still shows the
        // label. "0" and "0.00" both become 0.0 and hide it as INVISIBLE, which keeps its space.
        if (goods.commission.toDoubleOrNull() != 0.0) {
            txtHomeGoodsCommissionPrice.visibility = View.VISIBLE
            txtHomeGoodsCommissionPrice.text = "奖 ¥ " + formatPrice(goods.commission)
        } else {
            txtHomeGoodsCommissionPrice.visibility = View.INVISIBLE
        }

        //优惠劵（不为0则显示）
        val txtGoodsCoupon = holder.a(R.id.tvVoucher) as TextView
        // Uses the same test as the commission, but a zero coupon uses GONE, so the label takes no
        // space.
        if (goods.coupon_price.toDoubleOrNull() != 0.0) {
            txtGoodsCoupon.visibility = View.VISIBLE
            txtGoodsCoupon.text = "劵 | ¥" + formatPrice(goods.coupon_price)
        } else {
            txtGoodsCoupon.visibility = View.GONE
        }

        // Each bind makes a new listener holding this position's Goods, replacing the one a
        // recycled view held.
        holder.itemView.setOnClickListener(GoodsClickListener(goods))
    }
}
