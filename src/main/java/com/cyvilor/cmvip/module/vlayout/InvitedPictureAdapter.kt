/*
 * Shows each InvitedPictureEntity as an image with a checkbox, reading from an observable list
 * whose change events reach this adapter through ListObserverAdapter. The checkbox shows
 * entity.checked, and a tap on it is handled by an InvitedPictureCheckListener made for that
 * entity.
 */
package com.cyvilor.cmvip.module.vlayout

import androidx.databinding.ObservableList
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.user.InvitedPictureEntity
import io.github.evnevan.android.adapter.BaseDelegateAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.observer.ListObserverAdapter
import io.github.evnevan.pineapple.ImageLoaderHolder
import kotlinx.android.synthetic.main.item_invite_picture.view.*

class InvitedPictureAdapter(private val data: ObservableList<InvitedPictureEntity>) : BaseDelegateAdapter() {

    init {
        data.addOnListChangedCallback(ListObserverAdapter(this))
    }

    override fun render(vh: BaseViewHolder, position: Int) {
        val entity = data[position]
        val imageView = vh.itemView.imageView
        val imageLoader = ImageLoaderHolder.getInstance()
        imageLoader.showImageView(imageView, entity.imgUrl)

        // The old listener is removed before isChecked is set; otherwise a recycled row's
        // listener, still tied to its previous entity, would fire and change that entity.
        vh.itemView.checkBox.setOnCheckedChangeListener(null)
        vh.itemView.checkBox.isChecked = entity.checked
        vh.itemView.checkBox.setOnCheckedChangeListener(InvitedPictureCheckListener(entity))
    }

    override fun getItemCount() = data.size

    override fun getLayoutId(): Int {
        return R.layout.item_invite_picture
    }
}
