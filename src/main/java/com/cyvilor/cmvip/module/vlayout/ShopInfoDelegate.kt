/*
 * Renders a shop card from an ObservableField that holds the shop info; an ItemChangedCallback for
 * this delegate is registered on the field. render fills the icon and name when info is present.
 * It then writes each evaluation's title and score into one of three text views, with a level icon
 * on the right. getItemCount decides whether the card appears at all.
 */
package com.cyvilor.cmvip.module.vlayout

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.databinding.ObservableField
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.RespShopInfo
import com.cyvilor.cmvip.utilities.ImageLoader
import com.cyvilor.cmvip.utilities.ensureHttpsPrefix
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.r
import io.github.evnevan.android.c_2
import io.github.evnevan.pineapple.MiddlewareView

class ShopInfoDelegate(private val type: Int,private val shopInfo: ObservableField<RespShopInfo>) : h_2() {
    init {
        shopInfo.addOnPropertyChangedCallback(ItemChangedCallback(this))
    }

    @SuppressLint("SetTextI18n")
    override fun render(holder: r, position: Int) {
        val info = shopInfo.get()
        val evaluates = info?.evaluates

        val tvBabyDescription = holder.a(R.id.tvBabyDescription) as TextView
        val tvLogisticsServices = holder.a(R.id.tvLogisticsServices) as TextView
        val tvSellerDescription = holder.a(R.id.tvSellerDescription) as TextView
        val ivShopImage = holder.a(R.id.ivShopImage) as MiddlewareView

        info?.let {
            ImageLoader.getInstance().apply {
                withView(ivShopImage)
                load(info.shopIcon.ensureHttpsPrefix())
                applyOptions()
                circleCrop()
                into(ivShopImage)
            }

            holder.a(R.id.tvShopName, info.shopName)
        }

        // Indexes 0, 1 and 2 map to the description, seller and logistics views; any later index
        // writes over the description view, so with four evaluations the fourth one's text
        // replaces the first one's.
        evaluates?.forEachIndexed { index, item ->
            val tv: TextView = when (index) {
                0 -> tvBabyDescription
                1 -> tvSellerDescription
                2 -> tvLogisticsServices
                else -> tvBabyDescription
            }
            // Level -1 picks the low icon, 0 picks the middle icon, and any other value, such as 1
            // or 5, picks the high icon.
            val drawable: Drawable = when (item.level) {
                -1 -> c_2.a().getDrawable(R.mipmap.ic_low)!!
                0 -> c_2.a().getDrawable(R.mipmap.ic_middle)!!
                else -> c_2.a().getDrawable(R.mipmap.ic_high)!!
            }

            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv.text = "${evaluates[index].title} : ${evaluates[index].score}"
            tv.setCompoundDrawables(null, null, drawable, null)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_good_detail_shop_info
    }

    override fun getItemCount(): Int {
        // Type 4 hides the card whatever the data holds. Otherwise a null info or an empty
        // shopName gives 0 rows, and a named shop gives 1.
        return if(type != 4) {
            return if (shopInfo.get()?.shopName.isNullOrEmpty()) {
                0
            } else {
                1
            }
        } else {
            0
        }
    }
}
