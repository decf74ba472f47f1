/*
 * Binds a grid of recommended goods from an observable list, one cell per GoodListItem. The list
 * is watched from construction through a change callback, and getItemCount reads its live size.
 * onCreateLayoutHelper sets up a two-span grid. render fills each cell's image, prices, shop icon
 * with title, reward and coupon, then attaches a click listener for the bound item.
 */
package com.cyvilor.cmvip.module.vlayout

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import androidx.databinding.ObservableField
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.cyvilor.cmvip.module.personal.PersonalFragment
import com.cyvilor.cmvip.utilities.ImageLoader
import com.cyvilor.cmvip.utilities.SpanUtils
import com.cyvilor.cmvip.utilities.VerticalImageSpan
import com.cyvilor.cmvip.utilities.formatPrice
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.r
import io.github.evnevan.android.b.d_2
import io.github.evnevan.android.c_2
import io.github.evnevan.android.ext.ComponentExt.a
import io.github.evnevan.android.ext.ComponentExt.b
import io.github.evnevan.pineapple.MiddlewareView

class RecommendGoodsAdapter(
    private val goodList: ObservableList<GoodListItem>,
    val titles: ObservableField<String>? = null,
    private val columns: Int = 2,
    private val tag: String = ""
) : h_2(1) {


    init {
        // The callback is registered in the constructor, so it is in place before the adapter is
        // ever used.
        goodList.addOnListChangedCallback(d_2(this))
    }

    private lateinit var gridLayoutHelper: GridLayoutHelper

    override fun getItemCount(): Int = goodList.size


    override fun onCreateLayoutHelper(): LayoutHelper {
        // The span count is fixed at two here, and the item count is taken from the list size at
        // the moment the helper is created.
        gridLayoutHelper = GridLayoutHelper(2, goodList.size)
        gridLayoutHelper.setGap(a(8))
        gridLayoutHelper.setBgColor(
            ContextCompat.getColor(
                c_2.a(),
                R.color.ui_undefined_F7F7F7
            )
        )
        gridLayoutHelper.setPaddingLeft(a(8))
        gridLayoutHelper.setPaddingRight(a(8))
        // With auto expand off, a last row that holds only one item keeps single-column width
        // instead of stretching across the row.
        gridLayoutHelper.setAutoExpand(false)
        return gridLayoutHelper
    }

    @SuppressLint("SetTextI18n")
    override fun render(holder: r, position: Int) {
        val item = goodList[position]


        (holder.a(R.id.imgMainPic) as MiddlewareView).apply {
            val imageLoader = ImageLoader.getInstance()
            imageLoader.with(this)
            imageLoader.load(item.smallPic)
            imageLoader.centerCrop()
            imageLoader.into(this)
        }

        (holder.a(R.id.tvPriceOrigin) as TextView).apply {
            // type is compared as a string. Every type other than "2" gets a struck-through
            // original price; type "2" shows the price after a text prefix and without the strike.
            if (item.type != 2.toString()) {
                paint.isAntiAlias = true
                paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                text = "¥" + item.originalPrice.formatPrice()
            } else {
                // The strike flag is cleared explicitly because a recycled TextView keeps the
                // paint flags from the item it showed before.
                paint.flags = paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                text = "原价¥" + item.originalPrice.formatPrice()
            }
        }

        (holder.a(R.id.tvPrice) as TextView).apply {
            // A non-empty vipPrice wins. For example, vipPrice "" with salePrice "19.9" shows ¥
            // followed by 19.9 passed through formatPrice.
            val salePrice = if (item.vipPrice.isNotEmpty()) {

                item.vipPrice
            } else {
                item.salePrice
            }


            // The flag passed with tvMemberPriceExp is true only for type 2 when tag differs from
            // PersonalFragment's simple name. Type 2 inside that fragment yields false.
            holder.a(
                R.id.tvMemberPriceExp,
                item.type.toInt() == 2 && this@RecommendGoodsAdapter.tag != PersonalFragment::class.java.simpleName
            )

            // The currency sign and the amount are appended as separate pieces, each with the
            // accent colour, and given the sizes b(12) and b(14).
            val spanUtils = SpanUtils(c_2.a())
            spanUtils.append("¥")
            spanUtils.setFontSize(b(12).toInt())
            spanUtils.setForegroundColor(ContextCompat.getColor(c_2.a(), R.color.ui_colorAccent))
            spanUtils.append(salePrice.formatPrice())
            spanUtils.setForegroundColor(ContextCompat.getColor(c_2.a(), R.color.ui_colorAccent))
            spanUtils.setFontSize(b(14).toInt())
            text = spanUtils.create()

        }

        (holder.a(R.id.tvSales) as TextView).apply {
            text = "已售" + item.sales
        }

        var drawable: Drawable? = null

        val title = (holder.a(R.id.tvTitle) as TextView).apply {
            // Types 0 to 4 each pick a shop icon. Any other number leaves drawable null, so the
            // title is shown as plain text.
            drawable = when (item.type.toInt()) {
                0 -> ContextCompat.getDrawable(
                    holder.itemView.context.applicationContext,
                    R.mipmap.home_rec_icon_taobao
                )
                1 -> ContextCompat.getDrawable(
                    holder.itemView.context.applicationContext,
                    R.mipmap.home_rec_icon_tianmao
                )
                2 -> ContextCompat.getDrawable(
                    holder.itemView.context.applicationContext,
                    R.mipmap.ziying
                )
                3 -> ContextCompat.getDrawable(
                    holder.itemView.context.applicationContext,
                    R.mipmap.pdd
                )
                4 -> ContextCompat.getDrawable(
                    holder.itemView.context.applicationContext,
                    R.mipmap.jingdong
                )
                else -> null
            }
            // Setting the bounds gives the icon its natural width and a height of a(13); an image
            // span needs these bounds before it can draw.
            drawable?.setBounds(0, 0, drawable!!.minimumWidth, a(13))



        }

        // Shop icon in front of the title, when the goods type has one
        val text2: CharSequence? = drawable?.let {
            // The leading space is the placeholder that the image span over range 0 to 1 replaces,
            // so the title text itself is untouched. Type 3 passes 4f where the other types pass
            // 3f.
            SpannableString(" ${item.title}").apply {
                setSpan(
                    VerticalImageSpan(
                        it,
                        -100,
                        if (item.type.toInt() == 3) 4f else 3f
                    ), 0,
                    1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        } ?: item.title


        title.text = text2


        (holder.a(R.id.tvVoucherEarn) as TextView).apply {

            // A commission that parses to zero hides the view but keeps its space. Text that does
            // not parse gives null rather than 0.0, so it stays visible: "0.00" hides the view,
            // while "" shows it.
            if (item.commission.toDoubleOrNull() == 0.toDouble()) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                text = "奖 ¥ " + item.commission.formatPrice()
            }

        }

        (holder.a(R.id.tvVoucher) as TextView).apply {

            // This uses the same zero test as the commission, but GONE removes the coupon view
            // from the layout. Both branches set visibility, so recycled cells do not keep the
            // previous state.
            if (item.couponPrice.toDoubleOrNull() == 0.toDouble()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = "劵 | ¥" + item.couponPrice.formatPrice()
            }

        }

        // A new listener is attached on every bind, carrying the item bound for this position now.
        holder.itemView.setOnClickListener(RecommendGoodItemClickListener(this, item))
    }

    override fun getLayoutId(): Int = R.layout.item_home_recommend
}
