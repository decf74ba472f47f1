/*
 * Shows one home block made of a header and a nested list of sections. The outer adapter reports a
 * single item; render hides it when sections is empty, and otherwise sets the header from
 * moreLabel and moreType. onCreateViewHolder wires the nested RecyclerView to SectionAdapter.
 * SectionAdapter binds each Section as a title, a description, an optional more marker and up to
 * three goods cards with rank badges.
 */
package com.cyvilor.cmvip.module.vlayout

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.utilities.DensityUtils
import com.cyvilor.cmvip.utilities.ImageLoader
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.r
import io.github.evnevan.android.b.d_2
import io.github.evnevan.pineapple.MiddlewareView

class YouxuanAdapter(
    private val sections: ObservableList<Section>
) : h_2(515) {

    init {
        // Changes to sections reach this adapter through a callback registered at construction.
        sections.addOnListChangedCallback(d_2(this))
    }

    /**
     * 标题显示的文字内容以及更多按钮的显示类型
     */
    private var moreLabel: String = ""
    private var moreType: Int = 0

    /**
     * A null or empty label is ignored, and the previous label (empty at first) is kept.
     */
    fun setMoreLabel(moreLabel: String?) {
        if (!moreLabel.isNullOrEmpty()) {
            this.moreLabel = moreLabel!!
        }
    }

    fun setMoreType(moreType: Int) {
        this.moreType = moreType
    }

    override fun render(holder: r, position: Int) {
        if (sections.isNotEmpty()) {
            holder.itemView.visibility = View.VISIBLE
            val tvMore = holder.b<TextView>(R.id.tvMore)
            // Only moreType 1 shows the more text. Any other value, including the default 0, hides
            // it.
            tvMore.visibility = if (1 == moreType) View.VISIBLE else View.GONE
            holder.a(R.id.tvTitle, moreLabel)

            tvMore.setOnClickListener(SectionListClickListener(holder))
        } else {
            holder.itemView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): r {
        val baseViewHolder = super.onCreateViewHolder(parent, viewType)

        // The nested list is wired only if sections already has entries when the holder is
        // created. SectionAdapter receives this same list object, not a copy.
        if (sections.isNotEmpty()) {
            baseViewHolder.itemView.findViewById<RecyclerView>(R.id.home_yx_rv).apply {
                layoutManager =
                    LinearLayoutManager(parent.context.applicationContext)
                adapter = SectionAdapter(sections)
            }
        }

        return baseViewHolder
    }

    override fun getLayoutId(): Int = R.layout.item_home_youxuan

    override fun getItemCount(): Int {
        // There is always exactly one item: the whole block, whose visibility render switches
        // based on whether sections is empty.
        return 1
    }

    class SectionAdapter(
        private val sections: List<Section>
    ) : DelegateAdapter.Adapter<r>() {

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): r {

            return r(
                LayoutInflater
                    .from(parent.context.applicationContext)
                    .inflate(R.layout.item_youxuan_layout, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return sections.size
        }

        override fun onBindViewHolder(holder: r, position: Int) {
            val section = sections[position]
            val txtTitle = holder.a(R.id.txt_title) as TextView
            val llGoods = holder.a(R.id.linear_image) as LinearLayout
            val imageMore = holder.a(R.id.imageMore) as ImageView
            val view = holder.a<View>(R.id.view)

            // Layout params are replaced on every bind, so a recycled row that moves to position 0
            // loses the 16dp top margin given to later rows.
            if (position == 0) {
                holder.itemView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
                )
            } else {
                holder.itemView.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = DensityUtils.dip2px(holder.itemView.context.applicationContext, 16f)
                }
            }

            txtTitle.text = sections[position].title.toString()

            // 解析颜色
            section.bg_color?.let {
                // The stored colour lacks a hash, so one is prefixed: "FF6600" becomes "#FF6600".
                // It colours the title text, and a null value falls back to ui_text_content.
                txtTitle.setTextColor(Color.parseColor("#$it"))
            } ?: txtTitle.setTextColor(ContextCompat.getColor(txtTitle.context, R.color.ui_text_content))

            holder.a(R.id.txt_desc, sections[position].desc)

            // Only more_goods equal to 1 shows imageMore and the view with id view. Both branches
            // set both views, so recycled rows are reset.
            if (section.more_goods == 1) {
                imageMore.visibility = View.VISIBLE
                view.visibility = View.VISIBLE
            } else {
                imageMore.visibility = View.GONE
                view.visibility = View.GONE
            }

            // only the first three goods are shown
            llGoods.removeAllViews()
            // Cards from a previous bind are cleared just above, so a recycled row does not pile
            // up goods. The loop skips rather than stops: with five goods, indices 0 to 2 are
            // added and 3 and 4 are passed over.
            for ((index, ggg) in section.goods_list.withIndex()) {
                if (index >= 3) {
                    continue
                }

                // Inflating without a parent drops the root layout params from the file; they are
                // replaced just below.
                val item = LayoutInflater.from(holder.itemView.context.applicationContext)
                    .inflate(R.layout.layout_item_goods, null)

                val imgTip = item.findViewById<ImageView>(R.id.imgTip)
                val imageView = item.findViewById<MiddlewareView>(R.id.imgMainPic)

                // Zero width with weight 1 splits the row evenly among the added cards. Indices 0
                // and 1 get an 8dp right margin, leaving no gap after a third card. With two
                // goods, each card takes half the row and both carry the margin.
                val layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    weight = 1f
                    if (index < 2) rightMargin =
                        DensityUtils.dip2px(holder.itemView.context.applicationContext, 8f)

                }

                item.layoutParams = layoutParams

                imageView.apply {
                    val imageLoader = ImageLoader.getInstance()
                    imageLoader.with(this)
                    imageLoader.load(ggg.small_pic.toString())
                    imageLoader.centerCrop()
                    imageLoader.into(this)
                }

                // Indices 0 and 1 get the first two badges. Only index 2 reaches else, since later
                // indices were skipped.
                when (index) {
                    0 -> {
                        imgTip.setImageResource(R.mipmap.home_vip_icon_top1)
                    }
                    1 -> {
                        imgTip.setImageResource(R.mipmap.home_vip_icon_top2)
                    }
                    else -> {
                        imgTip.setImageResource(R.mipmap.home_vip_icon_top3)
                    }
                }

                item.setOnClickListener(OptimalGoodsClickListener(ggg))
                llGoods.addView(item)
            }

            // A tap on the row outside the goods cards goes to a listener built from the section.
            holder.itemView.setOnClickListener(OptimalSectionClickListener(section))
        }
    }
}
