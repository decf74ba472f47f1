/*
 * Fills one order row per sku from a fixed list that is read exactly as given. Nothing here
 * observes the list for changes.
 */
package com.cyvilor.cmvip.sku

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.RespSelfGoodsDetail
import com.cyvilor.cmvip.utilities.formatPrice
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

/** The skus of an order to confirm: picture, name, chosen properties, count and price (cents) per row. */
class SkuAdapter(private val skus: List<RespSelfGoodsDetail.Sku>) : RecyclerView.Adapter<SkuAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_good_order_detial, parent, false))

    override fun getItemCount() = skus.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val sku = skus[position]
        holder.itemView.apply {
            ImageLoaderManager.getInstance().load(findViewById<MiddlewareView>(R.id.imageView), sku.imageUrl)
            findViewById<TextView>(R.id.tvGoodName).text = sku.productName
            // Property values are joined with spaces in the map's iteration order. The keys are
            // not shown.
            findViewById<TextView>(R.id.tvGoodSku).text = sku.propertiesInfo.values.joinToString(" ")
            // The count is shown with an x prefix, so 3 becomes x3.
            findViewById<TextView>(R.id.tvGoodCount).text = "x${sku.number}"
            // The price is in cents: 1999 becomes 19.99 before formatPrice runs, and it is shown
            // after the yuan sign.
            findViewById<TextView>(R.id.tvGoodPrice).text = "\u00a5${(sku.price.toDouble() / 100).toString().formatPrice()}"
        }
    }
}
