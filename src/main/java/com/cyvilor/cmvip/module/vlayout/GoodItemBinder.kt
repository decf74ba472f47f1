/*
 * Fills one product row from a GoodListItem: the cover image, shop name, price lines, sales count,
 * a title led by a platform logo, the commission, a struck-through original price and a coupon
 * tag, and then a click listener. GoodListAdapter and GoodListItemAdapter each hold one binder and
 * call bindItem from their own bind step, so both kinds of list render this layout the same way.
 * Each view whose visibility is toggled gets it set in both branches, so a recycled row keeps
 * nothing from the item it showed before.
 */
package com.cyvilor.cmvip.module.vlayout

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.cyvilor.cmvip.utilities.SpanUtils
import com.cyvilor.cmvip.utilities.VerticalImageSpan
import com.cyvilor.cmvip.utilities.formatPrice
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.pineapple.ImageLoaderHolder
import io.github.evnevan.pineapple.MiddlewareView

class GoodItemBinder(private var observable: ObservableField<String>?, private val viewType: Int) {
    fun getObservable(): ObservableField<String>? = observable

    fun getLayoutId(): Int = R.layout.item_search_good

    fun bindItem(vh: BaseViewHolder, position: Int, item: GoodListItem) {
        val imageLoader = ImageLoaderHolder.getInstance()
        // The cover view must be a MiddlewareView or the cast throws; the trailing lambda adds a
        // corner radius to this load.
        imageLoader.showImageView(vh.getView<View>(R.id.ivHomeGoodCover) as MiddlewareView, item.smallPic) { applyCornerRadius() }

        vh.setText(R.id.tvShopName, item.shopTitle)

        val voucherPrice = vh.getView<TextView>(R.id.tvMemberPrice)
        voucherPrice.text = if ((item.couponPrice.toDoubleOrNull() ?: 0.0) > 0.0) {
            SpanUtils(Fast4Android.CONTEXT).apply {
                append("¥")
                setFontSize(12.dp2px.toInt())
                append(item.salePrice)
                setFontSize(18.dp2px.toInt())
                append(" 券后")
                setFontSize(12.dp2px.toInt())
            }.create()
        } else {
            SpanUtils(Fast4Android.CONTEXT).apply {
                append("¥")
                setFontSize(12.dp2px.toInt())
                append(item.salePrice)
                setFontSize(18.dp2px.toInt())
            }.create()
        }
        vh.getView<TextView>(R.id.tvSaleNum).text = "已售${item.sales}"
        val tvName = vh.getView<TextView>(R.id.tvName)
        // The logo is chosen from item.type: 0, 1, 3 and 4 each map to their own mipmap, and any
        // other value, 2 included, leaves drawable null.
        val drawable = when (item.type.toInt()) {
            0 -> ContextCompat.getDrawable(vh.itemView.context.applicationContext, R.mipmap.ic_detail_taobao)
            1 -> ContextCompat.getDrawable(vh.itemView.context.applicationContext, R.mipmap.ic_detail_tianmao)
            4 -> ContextCompat.getDrawable(vh.itemView.context.applicationContext, R.mipmap.ic_detail_jingdong)
            3 -> ContextCompat.getDrawable(vh.itemView.context.applicationContext, R.mipmap.ic_detail_pinduoduo)
            else -> null
        }
        // A Drawable draws inside its bounds, which start empty, so they are set to the intrinsic
        // size for the logo to show at its natural size.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // the "icon" placeholder is replaced by the platform logo
        val str = SpannableString("icon${item.title}")
        // The span covers chars 0 to 3, exactly the four letters of "icon"; a title "Tea" gives
        // "iconTea", where "icon" is drawn as the logo and "Tea" stays text.
        str.setSpan(VerticalImageSpan(drawable, -100, 2.5f), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tvName.text = str

        // A commission of zero still shows the label; only a negative value hides it.
        if (item.commission.toDouble() >= 0) {
            vh.setVisible(R.id.tvCmdeal, true)
            vh.getView<TextView>(R.id.tvCmdeal).text = "奖 ¥ ${item.commission}"
        } else {
            vh.setVisible(R.id.tvCmdeal, false)
        }
        vh.getView<TextView>(R.id.tvOriginPrice).let {
            // Assigning flags replaces every flag the paint had with just strike-through and
            // anti-aliasing.
            it.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            it.text = "¥${item.originalPrice.formatPrice()}"
        }

        // Type 2 rows show the member-price label and the formatted vipPrice; all other rows show
        // the formatted salePrice. Both are drawn in the accent color.
        if (item.type.toInt() == 2) {
            vh.setVisible(R.id.tvMemberPriceExp, true)
            voucherPrice.text = SpanUtils(Fast4Android.CONTEXT).apply {
                append("¥")
                setFontSize(12.dp2px.toInt())
                setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_colorAccent))
                append(item.vipPrice.formatPrice())
                setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_colorAccent))
                setFontSize(14.dp2px.toInt())
            }.create()
        } else {
            vh.setVisible(R.id.tvMemberPriceExp, false)
            voucherPrice.text = SpanUtils(Fast4Android.CONTEXT).apply {
                append("¥")
                setFontSize(12.dp2px.toInt())
                setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_colorAccent))
                append(item.salePrice.formatPrice())
                setForegroundColor(ContextCompat.getColor(Fast4Android.CONTEXT, R.color.ui_colorAccent))
                setFontSize(14.dp2px.toInt())
            }.create()
        }
        vh.getView<TextView>(R.id.tvVoucher).let {
            // The tag is hidden only when couponPrice parses to exactly zero. Text that doesn't
            // parse gives null, which is not 0.0, so the tag stays visible; a negative value is
            // shown too.
            if (item.couponPrice.toDoubleOrNull() == 0.0) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = "劵 | ¥" + item.couponPrice.formatPrice()
            }
        }

        // A new listener is made on every bind, so after recycling a click goes to this row's
        // current item.
        vh.itemView.setOnClickListener(SearchDelegateClickListener(this, item))
    }
}
