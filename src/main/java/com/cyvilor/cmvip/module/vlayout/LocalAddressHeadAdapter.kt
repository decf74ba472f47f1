/*
 * Shows one header row with the current local address and its detail, both read from an
 * ObservableField. The init block registers a callback, so any property change on the field
 * refreshes the row. A tap on the selection area goes to onItemClickListener with the view and the
 * position.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.personal.LocalAddress
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.r
import io.github.evnevan.android.widget.TextViewPlus

class LocalAddressHeadAdapter(private val context: Context, private val localAddress: ObservableField<LocalAddress>) :
    h_2(277) {

    /**
     * Set by the owner; while it is null, taps on the selection area do nothing.
     */
    var onItemClickListener: ((View, Int) -> Unit)? = null

    init {
        localAddress.addOnPropertyChangedCallback(BannerDataChangeCallback(this))
    }

    /**
     * There is always exactly one row, so render and StoreHeadClickListener only ever see position
     * 0.
     */
    override fun getItemCount(): Int = 1

    override fun getLayoutId(): Int = R.layout.item_store_local_head

    override fun render(holder: r, position: Int) {
        // 当前地址
        val tvLocalAddress = holder.itemView.findViewById<TextViewPlus>(R.id.tvLocal)
        // The field must hold a LocalAddress by the first render, because a null from get() makes
        // !! throw.
        tvLocalAddress.text = localAddress.get()!!.local

        // 当前详细信息
        val tvDetailAddress = holder.itemView.findViewById<TextView>(R.id.tvAddress)
        tvDetailAddress.text = localAddress.get()!!.address

        // 选择
        holder.itemView.findViewById<ConstraintLayout>(R.id.conLocalSelected).setOnClickListener(StoreHeadClickListener(this, position))
    }

    internal class StoreHeadClickListener(private val adapter: LocalAddressHeadAdapter, private val position: Int) : View.OnClickListener {

        override fun onClick(view: View) {
            adapter.onItemClickListener?.invoke(view, position)
        }
    }


    internal class BannerDataChangeCallback(
        private val adapter: LocalAddressHeadAdapter
    ) : Observable.OnPropertyChangedCallback() {

        /**
         * Ignores sender and propertyId and reloads the whole adapter on any change.
         */
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            adapter.notifyDataSetChanged()
        }
    }
}
