/*
 * Grid adapter for one hot-style entry whose layout mode depends on how many goods the entry
 * holds. With exactly one good, each cell is one of that good's pictures, and a tap opens a photo
 * preview. Otherwise each cell is one good showing its small picture and sale price, and a tap
 * goes through CommunityGoodClickListener. In both modes the sold-out overlay follows the first
 * good's couponPrice. Every cell inflates the same layout, so each bind must set the label and
 * overlay visibility explicitly.
 */
package com.cyvilor.cmvip.module.vlayout

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.community.HotStyleItem
import com.cyvilor.cmvip.utilities.ImageLoader
import io.github.evnevan.pineapple.MiddlewareView
import io.github.evnevan.recyclergridview.RecyclerGridView

/**
 * 热款商品GridView的Adapter
 */
class HotStyleGirdMultipleAdapter(private val context: Context, val hotStyle: HotStyleItem) :
    RecyclerGridView.Adapter() {

    /**
     * A single good counts its pictures and any other size counts goods: one good with 4 pics
     * gives 4 cells, 3 goods give 3 cells, and an empty list gives 0.
     */
    override fun getItemCount(): Int {
        return if (hotStyle.goodList.size == 1) hotStyle.goodList[0].pics.size else hotStyle.goodList.size
    }

    /**
     * The type depends only on the list size, never on position, so all cells of one entry share a
     * type; an empty list falls to the second value.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hotStyle.goodList.size > 1) 274 else 273
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageView = holder.itemView.findViewById<MiddlewareView>(R.id.imageView)
        // In picture mode the position indexes the first good's pics, which matches the count from
        // getItemCount.
        if (getItemViewType(position) == 273) {
            val url = hotStyle.goodList.first().pics[position]
            ImageLoader.getInstance().apply {
                withView(imageView)
                load(url)
                applyOptions()
                into(imageView)
            }
            val tvLabel = holder.itemView.findViewById<TextView>(R.id.tvLabel)
            tvLabel.visibility = View.GONE
            val ivSellOut = holder.itemView.findViewById<View>(R.id.ivSellOut)
            val sellOutBackground = holder.itemView.findViewById<View>(R.id.sellOutBackground)
            // This is an exact string comparison: only "0.00" shows the overlay, and values such
            // as "0" or "0.0" do not.
            if (hotStyle.goodList.first().couponPrice == "0.00") {
                ivSellOut.visibility = View.VISIBLE
                sellOutBackground.visibility = View.VISIBLE
            } else {
                ivSellOut.visibility = View.GONE
                sellOutBackground.visibility = View.GONE
            }
            // The tap passes the full picture list along with this cell's position.
            holder.itemView.setOnClickListener{
                com.cyvilor.cmvip.module.common.ui.PreviewPhotoActivity.start(
                    hotStyle.goodList.first().pics,
                    position,
                    101
                )
            }
        } else {
            // In multi-good mode the position indexes goodList directly.
            val good = hotStyle.goodList[position]
            //加载图片
            ImageLoader.getInstance().apply {
                withView(imageView)
                load(good.smallPic)
                applyOptions()
                into(imageView)
            }
            //销售价文字
            val tvLabel = holder.itemView.findViewById<TextView>(R.id.tvLabel)
            //售空标签和它的背景
            val ivSellOut = holder.itemView.findViewById<View>(R.id.ivSellOut)
            val sellOutBackground = holder.itemView.findViewById<View>(R.id.sellOutBackground)
            //当第一个商品的couponPrice为0.00时，视为售空，需要同时显示两个view
            if (hotStyle.goodList.first().couponPrice != "0.00") {
                // Each branch sets all three views' visibility, so a recycled cell never keeps the
                // state of a previous bind.
                tvLabel.visibility=View.VISIBLE
                tvLabel.text = "¥${good.salePrice}"
                ivSellOut.visibility=View.GONE
                sellOutBackground.visibility=View.GONE
            } else {
                tvLabel.visibility=View.GONE
                ivSellOut.visibility=View.VISIBLE
                sellOutBackground.visibility=View.VISIBLE
            }

            // A fresh listener per bind captures this adapter and the bound good, and it reads the
            // project id from hotStyle at click time.
            holder.itemView.setOnClickListener(CommunityGoodClickListener(this,good))
        }
    }

    /**
     * viewType is ignored: both modes inflate the same layout with the adapter's context, without
     * attaching it to the parent.
     */
    override fun onCreateView(viewParent: ViewGroup, viewType: Int): View {
        val layoutInflater = LayoutInflater.from(context)
        return layoutInflater
            .inflate(R.layout.item_community_list_multiple_good, viewParent, false)
    }
}
