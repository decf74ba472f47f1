/*
 * Lists store locations from an observable list and reports a chosen store's name and coordinates
 * to an optional callback. Each bound row shows distance, name and address. Its go button gets a
 * new StorePoiClickListener carrying that row's entity, replacing the one set on a recycled view.
 */
package com.cyvilor.cmvip.module.personal

import android.widget.TextView
import androidx.databinding.ObservableList
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.cmvip.StorePoiEntity
import com.cyvilor.cmvip.utilities.DecimalUtils
import io.github.evnevan.android.adapter.BaseRecyclerAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.databinding.ListObserverAdapter

class StorePoiAdapter(private val data: ObservableList<StorePoiEntity>) : BaseRecyclerAdapter(278) {
    /**
     * While this is null, go clicks do nothing; arguments arrive as name, longitude, latitude.
     */
    var listener: ((name:String,longitude:String,latitude:String) -> Unit)? = null

    init {
        data.addOnListChangedCallback(ListObserverAdapter(this))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun render(holder: BaseViewHolder, position: Int) {
        val poi = data[position]
        // Only a distance strictly over 1000 goes through divide2 by 1000 with a km suffix. For
        // example, 1500 shows a km figure, while exactly 1000 stays 1000m.
        holder.itemView.findViewById<TextView>(R.id.tvDistance).text = if(poi.distance.toInt()>1000) "${DecimalUtils.divide2(poi.distance.toDouble(),1000.0,1)}km" else "${poi.distance}m"
        holder.itemView.findViewById<TextView>(R.id.tvPoiName).text = poi.shopName
        holder.itemView.findViewById<TextView>(R.id.tvPoiAddress).text = poi.address
        holder.itemView.findViewById<TextView>(R.id.tvGo).setOnClickListener(StorePoiClickListener(this,poi))
    }

    override fun getLayoutId(): Int = R.layout.item_store_poi
}
