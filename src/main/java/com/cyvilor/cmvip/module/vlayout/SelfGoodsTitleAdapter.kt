/*
 * Renders a single title block for a product once setProduct has supplied it. The block shows the
 * name with an icon drawn in front, button and savings text that depend on membership status,
 * sales, the original price and the member price. Until setProduct is called the product is null,
 * and render leaves the layout's views as they are. setProduct replaces the product and calls
 * notifyDataSetChanged so the one item is bound again.
 */
package com.cyvilor.cmvip.module.vlayout

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.widget.Button
import android.widget.TextView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.RespSelfGoodsDetail
import com.cyvilor.cmvip.utilities.MemberStatus
import com.cyvilor.cmvip.utilities.SpanUtils
import com.cyvilor.cmvip.utilities.VerticalImageSpan
import com.cyvilor.cmvip.utilities.formatPrice
import com.cyvilor.cmvip.utilities.getMemberStatus
import androidx.core.content.ContextCompat
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.adapter.SubAdapter
import io.github.evnevan.android.ext.dp

class SelfGoodsTitleAdapter() : SubAdapter(35) {
    override fun getLayoutId(): Int = R.layout.layout_selfgoods_title
    /**
     * Always exactly one item, even before a product is set.
     */
    override fun getItemCount(): Int = 1

    private var product: RespSelfGoodsDetail.Product? = null

    fun setProduct(product: RespSelfGoodsDetail.Product) {
        this.product = product
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun render(holder: BaseViewHolder, position: Int) {
        val textView = holder.findViewById(R.id.txtGoosName) as TextView
        val priceView = holder.findViewById(R.id.tvPrice) as TextView
        val button = holder.findViewById(R.id.btnVip) as Button
        holder.findViewById<android.view.View>(R.id.viewVip)
        product?.let { item ->
            //标题前的图标，这个是处理Span的
            val drawable =
                ContextCompat.getDrawable(holder.itemView.context.applicationContext, R.mipmap.ziying)
            // The icon keeps its minimum width and is forced to 13 dp high. A null drawable skips
            // this step.
            drawable?.setBounds(0, 0, drawable.minimumWidth, 13.dp)
            //定义SpannableString的开始和结束位置，并添加drawable
            val ss = " ${item.name}"
            val spannableString = SpannableString(ss)
            val spainImagSpan = VerticalImageSpan(drawable, -100, 2.5f)
            spannableString.setSpan(spainImagSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            textView.text = spannableString
            textView.setOnLongClickListener(CopyOnLongClickListener(holder, textView, button, priceView))

            val vip = 100.0
            // All prices are divided by 100 before display. For example, price 12900 and vipPrice
            // 9900 give (12900 - 9900) / 100 = 30.0, which reaches formatPrice as "30.0".
            val saveMoney = (item.price.toDouble() - item.vipPrice.toDouble()) / vip
            // Only MEMBER gets the renew wording. Every other status gets the open-membership
            // wording.
            when( getMemberStatus()){
                MemberStatus.MEMBER->{
                    button.text="立即续费"
                    priceView.text = "会员价已为您立省¥${saveMoney.toString().formatPrice()}"
                }
                else -> {
                    button.text="立即开通"
                    priceView.text = "升级会员立省¥${saveMoney.toString().formatPrice()}"
                }
            }
            //监听
            button.setOnClickListener(SelfGoodsTitleClickListener)
            holder.setText(R.id.txtMonthlySales, "已售${item.sale}")
            (holder.findViewById(R.id.txtOriginalPrice)as TextView).apply {
                text = "原价¥${(item.price.toDouble() / vip).toString().formatPrice()}"
            }
            (holder.findViewById(R.id.tvVipPrice)as TextView).apply {
                // The currency sign and the amount are appended separately, and each is followed
                // by its own setFontSize call.
                text = SpanUtils(holder.itemView.context.applicationContext).apply {
                    append("¥")
                    setFontSize(14, true)
                    append((item.vipPrice.toDouble() / vip).toString().formatPrice())
                    setFontSize(20, true)
                }.create()
            }


        }
    }

}
