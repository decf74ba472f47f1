/*
 * Renders each goods-library entry as one row. The row shows title, unit, price, commission, sales
 * and listing time as labelled text, a listing button whose label and background follow
 * goodsLineStatus, and a thumbnail with a 4 dp corner radius. The adapter registers itself on the
 * observable list when it is constructed, so list changes reach it without manual notify calls.
 * Taps on the listing button go to GoodLibraryClickListener, which hands activity and the row's
 * item to model.
 */
package com.cyvilor.cmvip.module.vlayout

import android.app.Activity
import androidx.databinding.ObservableList
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.good.GoodLibraryItem
import com.cyvilor.cmvip.module.search.list.GoodLibraryModel
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.adapter.SubAdapter
import io.github.evnevan.android.observable.ListObserverAdapter
import io.github.evnevan.pineapple.ImageLoader
import io.github.evnevan.pineapple.MiddlewareView

class GoodLibraryAdapter(
        val activity: Activity,
        private val data: ObservableList<GoodLibraryItem>,
        val model: GoodLibraryModel
): SubAdapter() {

    init {
        data.addOnListChangedCallback(ListObserverAdapter(this))
    }

    override fun getItemCount(): Int = data.size

    override fun render(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        holder.setText(R.id.tvTitleName, item.title)
        holder.setText(R.id.tvUnitName, "单位：${item.unit}")
        holder.setText(R.id.tvPriceName, "价格：${item.sellingPrice}")
        holder.setText(R.id.tvCommissionName, "佣金：${item.commission}")
        holder.setText(R.id.tvSales, "销量：${item.sales}")
        holder.setText(R.id.tvDate, "上架时间：${item.createtime}")
        // Only the exact string "1" counts as listed. Any other value, including null, shows the
        // list-it label and the normal background.
        if (item.goodsLineStatus == "1") {
            holder.setText(R.id.tvShelfGood, "已上架")
            holder.findViewById<android.view.View>(R.id.tvShelfGood).setBackgroundResource(R.drawable.ui_shelf_good_done_background)
        } else {
            holder.setText(R.id.tvShelfGood, "上架")
            holder.findViewById<android.view.View>(R.id.tvShelfGood).setBackgroundResource(R.drawable.ui_shelf_good_background)
        }
        // A new listener is attached on every bind, so a recycled row never keeps the item from
        // its previous position.
        holder.findViewById<android.view.View>(R.id.tvShelfGood).setOnClickListener(
            GoodLibraryClickListener(
                this,
                item
            )
        )
        val imageView = holder.findViewById(R.id.middlewareView) as MiddlewareView
        ImageLoader.getInstance().apply {
            this.showImageView(imageView, item.smallPic, DpSpacing4Configurator)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_good_library
    }
}
