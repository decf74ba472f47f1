/*
 * Shows the share images in a RecyclerView, one checkable row per pair. In each pair, first is the
 * image source given to the loader and second is passed to CheckBoxUpdater. Row checkbox changes
 * go to ShareImageCheckListener and row taps go to ShareImagePreviewListener. Both get this
 * adapter, so they can reach data and qrIndex. qrIndex chooses the single row that shows the QR
 * tip.
 */
package com.cyvilor.cmvip.module.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.ObservableInt
import com.cyvilor.cmvip.R
import com.orhanobut.logger.Logger
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.databinding.ListObserverAdapter
import io.github.evnevan.pineapple.ImageLoaderHolder
import io.github.evnevan.pineapple.MiddlewareView

class ShareImageAdapter(val data: androidx.databinding.ObservableList<Pair<String, Boolean>>, val qrIndex: ObservableInt) : androidx.recyclerview.widget.RecyclerView.Adapter<BaseViewHolder>() {

  init {
    // Registers ListObserverAdapter on the list so that changes to the list are passed to this
    // adapter.
    data.addOnListChangedCallback(ListObserverAdapter(this))
  }

  override fun getItemCount(): Int {
    return data.size
  }

  override fun onCreateViewHolder(viewParent: ViewGroup, viewType: Int): BaseViewHolder {
    val itemView = LayoutInflater.from(viewParent.context).inflate(R.layout.item_share_image, viewParent, false)
    val holder = BaseViewHolder(itemView)
    val checkBox = itemView.findViewById<CheckBox>(R.id.cbImage)
    // Each holder creates its check listener once, and the listener keeps the holder, not a fixed
    // position.
    checkBox.setOnCheckedChangeListener(ShareImageCheckListener(this, holder, checkBox))
    return holder
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    val item = data[position]

    val ivImage = holder.findViewById<MiddlewareView>(R.id.ivImage)
    ImageLoaderHolder.get().load(ivImage, item.first)

    val checkBox = holder.findViewById<CheckBox>(R.id.cbImage)
    // The checkbox update is posted to the view's queue instead of being applied during binding.
    checkBox.post(CheckBoxUpdater(checkBox, item))

    Logger.d("onBindViewHolder $position qrIndex : ${qrIndex.get()} userInfo : $data")
    val tvQRTip = holder.findViewById<TextView>(R.id.tvQRTip)
    // Only the row at qrIndex shows the tip: qrIndex 2 shows it on the third row alone, and a
    // value outside 0 until itemCount hides it on all rows.
    tvQRTip.visibility = if (qrIndex.get() != position) {
      View.GONE
    } else {
      View.VISIBLE
    }

    // A new preview listener is set on every bind, so it always holds the position bound most
    // recently.
    holder.itemView.setOnClickListener(ShareImagePreviewListener(this,position))
  }
}
