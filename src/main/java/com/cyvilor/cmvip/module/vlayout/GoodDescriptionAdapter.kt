/*
 * Renders the single header row of a goods detail page from an observable RespGoodDetail. The row
 * holds the title with a platform icon, the sale price, the struck-through original price, the
 * sales count, and either a coupon block or a no-coupon block. The receive button gets
 * GoodDescriptionClickListener once per holder, and that listener receives the whole adapter
 * rather than a position.
 */
package com.cyvilor.cmvip.module.vlayout

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.RespGoodDetail
import com.cyvilor.cmvip.utilities.DensityUtils
import com.cyvilor.cmvip.utilities.SpanUtils
import com.cyvilor.cmvip.utilities.VerticalImageSpan
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.r

class GoodDescriptionAdapter(
    private val description: ObservableField<RespGoodDetail>,
    private val observableUpdateCommon: ObservableField<String>,
    internal val onClickListener: (View) -> Unit
) :
    h_2() {
    init {
        // One callback instance is registered on both fields, so a change to either the detail or
        // the update string goes through the same handler.
        val itemsChangedCallback = ItemsChangedCallback(this)
        description.addOnPropertyChangedCallback(itemsChangedCallback)
        observableUpdateCommon.addOnPropertyChangedCallback(itemsChangedCallback)
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports type 22, and with an item count of 1 there is only one row of
        // this type.
        return 22
    }

    @SuppressLint("SetTextI18n")
    override fun render(holder: r, position: Int) {
        // When the detail is null nothing is bound, so a reused view keeps whatever the last
        // render set.
        description.get()?.run {
            val tvTitle = holder.a<TextView>(R.id.tvTilte)
            val context = holder.itemView.context
            // The type picks the platform icon: 0, 1, 3 and 4 each map to a mipmap, while 2 or any
            // other value gives no drawable.
            val drawable = when (type) {
                0 -> ContextCompat.getDrawable(context.applicationContext, R.mipmap.home_rec_icon_taobao)
                1 -> ContextCompat.getDrawable(context.applicationContext, R.mipmap.home_rec_icon_tianmao)
                3 -> ContextCompat.getDrawable(context.applicationContext, R.mipmap.pdd)
                4 -> ContextCompat.getDrawable(context.applicationContext, R.mipmap.jingdong)
                else -> null
            }
            // The span draws with the drawable's bounds, so they are set to its minimum size
            // first. A null drawable is skipped.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            // A null or empty title leaves the title text and the long-press copy listener as they
            // were.
            if (title != null) {
                if (title.isNotEmpty()) {
                    // The leading space is a placeholder at index 0 for the image span to cover.
                    // For example, "Shoe" becomes " Shoe", with the icon over range 0..1.
                    val spannableString = SpannableString(" ${title}")

                    // Type 3 passes 4f as the last argument, and every other type passes 2.5f.
                    spannableString.setSpan(
                        VerticalImageSpan(
                            drawable,
                            -100,
                            if (type == 3) 4f else 2.5f
                        ), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvTitle.text = spannableString
                    tvTitle.setOnLongClickListener(CopyLongClickListener(tvTitle))
                }
            }

            // The ¥ sign and the sale price are appended as separate segments, each followed by
            // its own size: 14sp for the sign and 20sp for the number.
            holder.a(
                R.id.tvSalesFutures, SpanUtils(Fast4Android.a()).apply {
                    append("¥")
                    setFontSize(DensityUtils.sp2px(Fast4Android.a(), 14f))
                    append(salePrice.toString())
                    setFontSize(DensityUtils.sp2px(Fast4Android.a(), 20f))
                }.create()
            )

            val originPriceTxt = holder.a<TextView>(R.id.tvOriginWithFutures)
            val paint = originPriceTxt.paint
            // The strike-through marks the original price, which is shown as 原价¥ followed by
            // originalPrice.
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

            originPriceTxt.text = "原价¥${originalPrice}"

            val tvOriginPrice = holder.a<TextView>(R.id.tvOriginWithFutures)
            val tvOriginPricePaint = tvOriginPrice.paint
            tvOriginPricePaint.flags = Paint.STRIKE_THRU_TEXT_FLAG

            // 销量
            holder.a(R.id.tvSales, "已售${if (sales.isEmpty()) "0" else sales}")

            // The coupon block needs a nonzero couponPrice and both dates. For example,
            // couponPrice 5 with an empty end time falls to the no-coupon layout. Each branch sets
            // both layouts because holders are reused.
            if (couponPrice != 0 && couponStartTime.isNotEmpty() && couponEndTime.isNotEmpty()) {
                // 有优惠券
                holder.a<View>(R.id.llNoCouponLayout).visibility = View.GONE
                holder.a<View>(R.id.llCouponLayout).visibility = View.VISIBLE
                // The coupon amount uses the same two-segment pattern as the price, at 20sp for ¥
                // and 34sp for the amount.
                holder.a(
                    R.id.tvCouponValue,
                    SpanUtils(Fast4Android.a()).apply {
                        append("¥")
                        setFontSize(DensityUtils.sp2px(Fast4Android.a(), 20f))
                        append(couponPrice.toString())
                        setFontSize(DensityUtils.sp2px(Fast4Android.a(), 34f))
                    }.create()
                )
                holder.a(R.id.tvCouponDate, "$couponStartTime-$couponEndTime")
            } else {
                // 无优惠券
                holder.a<View>(R.id.llCouponLayout).visibility = View.GONE
                holder.a<View>(R.id.llNoCouponLayout).visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): r {
        // The receive-button listener is attached once, when the holder is created, not on every
        // render.
        return super.onCreateViewHolder(parent, viewType).apply {
            this.a<View>(R.id.btnReceive).setOnClickListener(GoodDescriptionClickListener(this@GoodDescriptionAdapter))
        }
    }

    override fun getLayoutId(): Int = R.layout.item_good_description

    override fun getItemCount(): Int = 1
}
