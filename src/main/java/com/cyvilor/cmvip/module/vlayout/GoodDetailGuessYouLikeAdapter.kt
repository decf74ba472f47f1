/*
 * Shows recommended goods as one horizontal strip that sits as a single cell inside an outer
 * adapter. The outer adapter yields one cell when the goods list is non-empty and none otherwise.
 * When that cell's holder is created, the RecyclerView in its layout gets the caller's view pool,
 * a horizontal LinearLayoutManager, the nested item adapter and spacing. The nested adapter binds
 * each good's picture, title, sale price and original price, and sends taps to a detail page,
 * adding the keyword when one is present.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.cyvilor.cmvip.utilities.ImageLoader
import com.cyvilor.cmvip.utilities.Navigator
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.h
import io.github.evnevan.android.adapter.r
import io.github.evnevan.pineapple.MiddlewareView

class GoodDetailGuessYouLikeAdapter(
    private val goods: io.github.evnevan.android.a.b<GoodListItem>,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val sourceType:Int,
    private val keyword: String
) : h() {

    init {
        goods.addOnListChangedCallback(ListChangeCallback(this))
    }

    override fun getItemViewType(position: Int): Int {
        return 23
    }

    override fun getLayoutId(): Int = R.layout.item_good_detail_guess_you_like

    override fun getItemCount(): Int {
        // A non-empty list gives exactly one cell, the whole strip, and an empty list removes the
        // strip entirely.
        return if (goods.isEmpty()) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): r {
        val holder = super.onCreateViewHolder(parent, viewType)

        val recyclerView = holder.a<RecyclerView>(R.id.recyclerView)

        // With the pool supplied by the caller, this inner list can reuse item views with any
        // other list handed the same pool.
        recyclerView.setRecycledViewPool(viewPool)

        recyclerView.layoutManager = LinearLayoutManager(
            Fast4Android.CONTEXT,
            RecyclerView.HORIZONTAL,
            false
        )
        recyclerView.adapter = GoodDetailGuessYouLikeItemAdapter(
            goods,
            sourceType,
            keyword
        )
        // Each good gets the decoration's gap on its right and bottom edges.
        recyclerView.addItemDecoration(ItemSpacingDecoration())

        return holder
    }

    /**
     * There is nothing to bind per position, because the strip's adapter was attached at creation
     * and reads goods directly.
     */
    override fun render(holder: r, position: Int) {

    }

    class GoodDetailGuessYouLikeItemAdapter(
        private val goods: ObservableList<GoodListItem>, private val sourceType: Int,
        private val keyword: String
    ) : RecyclerView.Adapter<r>(), View.OnClickListener {

        init {
            goods.addOnListChangedCallback(io.github.evnevan.android.databinding.ListObserverAdapter<GoodListItem>(this))
        }

        override fun getItemViewType(position: Int): Int {
            return 24
        }

        override fun getItemCount(): Int = goods.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): r {
            val view =
                LayoutInflater.from(Fast4Android.CONTEXT)
                    .inflate(
                        R.layout.item_good_detail_guess_you_like_item,
                        parent,
                        false
                    )
            return r(view)
        }

        override fun onBindViewHolder(holder: r, position: Int) {
            val item = goods[position]
            val image = holder.a<MiddlewareView>(R.id.imageView)
            ImageLoader.getInstance().apply {
                withView(image)
                load(item.smallPic)
                applyOptions()
                roundedCorners(
                    io.github.evnevan.android.ext.a.a(
                        5
                    )
                )
                into(image)
            }

            holder.a(R.id.title, item.title)
            holder.a(R.id.price, "¥${item.salePrice}")
            holder.a(R.id.original_price, "¥${item.originalPrice}")
            holder.a<TextView>(R.id.original_price).paint.flags = 17

            // Storing the position in the tag lets this adapter act as the single click listener
            // for every row, and onClick reads the tag back to find the good.
            holder.itemView.tag = position
            holder.itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val tag = v.tag as Int
            val goods = goods[tag]
            // A non-blank keyword selects openGoodDetail with the keyword, while an empty or
            // whitespace-only keyword falls through to openGoodDetailWithProject without it.
            if (keyword.isNotBlank()) {
                Navigator.openGoodDetail(goods.id, goods.interface_, keyword, sourceType)
            }else{
                Navigator.openGoodDetailWithProject(goods.id, goods.interface_, sourceType)
            }
        }
    }
}
