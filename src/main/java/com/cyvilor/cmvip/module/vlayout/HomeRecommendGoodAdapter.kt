/*
 * Renders home-page recommendation rows, one per category, each with a title, a "more" link and a
 * horizontal list of that category's goods. The outer adapter looks up each category's goods by
 * category id and hands them to the row's nested HomeRecommendGoodItemAdapter. The nested adapter
 * sizes cells from the screen width, builds the styled price text and sends taps to JumpManager.
 * Each nested list is set up once per view holder, and render only changes its data.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.collection.ArrayMap
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.cyvilor.cmvip.data.entity.home.HomeListCategoryItem
import com.cyvilor.cmvip.utilities.ImageLoader
import com.cyvilor.cmvip.utilities.JumpManager
import com.cyvilor.cmvip.utilities.SpanUtils
import com.cyvilor.cmvip.utilities.formatPrice
import com.cyvilor.cmvip.widget.HorizontalInterceptRecyclerView
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.r
import io.github.evnevan.android.ext.a_2
import io.github.evnevan.pineapple.MiddlewareView

/**
 * 首页商品推荐
 */
class HomeRecommendGoodAdapter protected constructor() : h_2(0) {
    private var goodsByCategory: ArrayMap<String, ObservableList<GoodListItem>>? = null
    private var categories: ObservableList<HomeListCategoryItem>? = null

    /**
     * Each new row gets its own horizontal list, adapter and spacing decoration here, so render
     * only swaps data and recycled rows never stack extra decorations.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): r {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        val mRecyclerView = viewHolder.a(R.id.recyclerView) as HorizontalInterceptRecyclerView
        mRecyclerView.setLayoutManager(
            LinearLayoutManager(Fast4Android.a(), RecyclerView.HORIZONTAL, false))
        mRecyclerView.setAdapter(HomeRecommendGoodItemAdapter())
        mRecyclerView.addItemDecoration(SpacingItemDecoration())
        return viewHolder
    }

    override fun getItemCount(): Int {
        return categories!!.size
    }

    override fun render(holder: r, position: Int) {
        // Goods are found by the category's id, not by its position; a missing key gives null and
        // the nested list is left untouched.
        val goodListEntities = goodsByCategory!![categories!![position].id]

        val mRecyclerView = holder.a(R.id.recyclerView) as RecyclerView
        if (goodListEntities != null) {
            (mRecyclerView.getAdapter() as HomeRecommendGoodItemAdapter).setItems(goodListEntities)
        }

        val categoryListEntity = categories!![position]
        holder.a(R.id.tvTitle, categoryListEntity.tagName)
        // tvMore opens the category through a CategoryClickListener that holds this row's entity.
        holder.a<View>(R.id.tvMore)
            .setOnClickListener(CategoryClickListener(categoryListEntity))
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_good_recommend
    }

    /**
     * Feeds one category's goods to a nested horizontal list and acts as the click listener for
     * every cell, finding the cell by the position stored in its tag.
     */
    class HomeRecommendGoodItemAdapter : RecyclerView.Adapter<r>(),
        View.OnClickListener {

        private lateinit var items: ObservableList<GoodListItem>


        /**
         * Replaces the whole list and refreshes every cell; this class does not observe the list's
         * own change events.
         */
        fun setItems(items: ObservableList<GoodListItem>) {
            this.items = items
            notifyDataSetChanged()
        }

        /**
         * Returns the same constant for every position, so all cells share one view type.
         */
        override fun getItemViewType(position: Int): Int {
            return 33
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(viewParent: ViewGroup, viewType: Int): r {
            //计算商品图片宽度
            val width = viewParent.resources.displayMetrics.widthPixels
            // Cells are sized so that about 3.4 fit across the screen. For example, a screen 1080
            // px wide gives 1080 / 3.4 = 317.6, truncated to 317 px.
            val itemWidth = width / 3.4f
            val view = LayoutInflater.from(Fast4Android.a())
                .inflate(R.layout.item_home_good_recommend_item, viewParent, false)
            view.layoutParams.width = itemWidth.toInt()

            val ivGoodPhoto = view.findViewById<MiddlewareView>(R.id.ivGoodPhoto)
            // The photo is a square whose side equals the cell width.
            ivGoodPhoto.layoutParams.width = itemWidth.toInt()
            ivGoodPhoto.layoutParams.height = itemWidth.toInt()

            return r(view)
        }

        override fun onBindViewHolder(holder: r, position: Int) {

            val item = items[position]

            val ivGoodPhoto = holder.a(R.id.ivGoodPhoto) as MiddlewareView
            ImageLoader.getInstance()
                .withView(ivGoodPhoto)
                .load(item.smallPic)
                .applyOptions()
                .into(ivGoodPhoto)

            //商品标题
            holder.a(R.id.tvTitle, item.title)

            //商品价格
            val salePrice = item.salePrice
            // The price text is three segments in the accent color: "¥", the formatted sale price
            // and " 券后", with font sizes derived from 12, 14 and 10 through a_2.b.
            val spanUtils = SpanUtils(Fast4Android.a())
            spanUtils.append("¥")
            spanUtils.setFontSize(a_2.b(12).toInt())
            spanUtils.setForegroundColor(ContextCompat.getColor(Fast4Android.a(), R.color.ui_colorAccent))
            spanUtils.append(formatPrice(salePrice))
            spanUtils.setFontSize(a_2.b(14).toInt())
            spanUtils.setForegroundColor(ContextCompat.getColor(Fast4Android.a(), R.color.ui_colorAccent))
            spanUtils.append(" 券后")
            spanUtils.setFontSize(a_2.b(10).toInt())
            spanUtils.setForegroundColor(ContextCompat.getColor(Fast4Android.a(), R.color.ui_colorAccent))
            holder.a(R.id.tvGoodPrice, spanUtils.create())

            // The tag carries the bound position for onClick, since one listener instance serves
            // every cell.
            holder.itemView.tag = position
            holder.itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val indexOfTag = v.tag as Int
            val goodListItemEntity = items[indexOfTag]

            // An empty type falls back to 2; otherwise it is parsed as an integer, so "1" gives 1,
            // and a non-numeric value throws NumberFormatException.
            JumpManager.getInstanceLazy().jumpGoods(
                if (goodListItemEntity.type.isEmpty())
                    2
                else
                    Integer.parseInt(goodListItemEntity.type),
                goodListItemEntity.goodsId,
                goodListItemEntity.interface_
            )
        }
    }
}
