/*
 * Binds each VipCollectionEntity in the observable list to an item_user_collection row. It loads
 * the small picture into ivGood and switches the row between edit mode, which shows the selection
 * button, and normal mode, which shows the cart icon. Each row also gets a CollectionClickListener
 * for its position. The list's change callback is registered once in init.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.ObservableArrayList
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.cmvip.VipCollectionEntity
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.r
import io.github.evnevan.android.b.d_2
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

class CollectionAdapter(
    private val context: Context,
    private val data: ObservableArrayList<VipCollectionEntity>
) : h_2(
    276
) {

    private var itemClickListener: ((view: View, position: Int) -> Unit)? = null

    /**
     * Created on first access, which is the first render, and reused for every row after that.
     */
    private val imageLoader: ImageLoaderManager by lazy {
        ImageManagerProvider()
    }

    fun setItemClickListener(itemClickListener: ((view: View, position: Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    fun getItemClickListener(): ((view: View, position: Int) -> Unit)? {
        return itemClickListener
    }

    /**
     * Registered once at construction, so changes to data reach a d_2 built from this adapter.
     */
    init {
        data.addOnListChangedCallback(d_2<VipCollectionEntity>(this))
    }


    override fun getLayoutId(): Int = R.layout.item_user_collection

    override fun getItemCount(): Int {
        return data.size
    }

    override fun render(holder: r, position: Int) {
        val collectionEntity = data[position]

        imageLoader.a(
            holder.itemView.findViewById<MiddlewareView>(R.id.ivGood),
            collectionEntity.smallPic,
            CollectionImageOptionsConfigurer
        )
        // Both branches set both views because rows are recycled; setting only one would leave a
        // previous row's visibility in place.
        if (collectionEntity.isEdit) {
            holder.itemView.findViewById<AppCompatButton>(R.id.btnSelected).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.ivShopCar).visibility = View.GONE
        } else {
            holder.itemView.findViewById<AppCompatButton>(R.id.btnSelected).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.ivShopCar).visibility = View.VISIBLE
        }
        // The selected state follows isCheck even while the button is hidden, so it is already
        // right when edit mode turns on.
        holder.itemView.findViewById<AppCompatButton>(R.id.btnSelected)
            .setSelected(collectionEntity.isCheck)

        holder.itemView
            .setOnClickListener(CollectionClickListener(this, position))
    }

}
