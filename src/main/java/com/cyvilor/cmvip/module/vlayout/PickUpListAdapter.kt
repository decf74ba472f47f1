/*
 * Binds pickup orders one row per order, showing the receiver, the pickup code and a column of
 * goods built as TextViews at bind time. An order with more than three goods shows only its first
 * three and a more control. If its isOpen flag is set, it shows all of its goods and a hide
 * control instead. The expand listener set in render flips isOpen and notifies the row, which
 * sends it back through render.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.captian.PickUpOrderEntity
import io.github.evnevan.android.adapter.BaseSubAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.databinding.ListObserverAdapter
import io.github.evnevan.android.ext.dp

class PickUpListAdapter(private val context: Context, val items: ObservableList<PickUpOrderEntity>) :
    BaseSubAdapter(265) {

    init {
        // Hooks this adapter to changes in items through a ListObserverAdapter.
        this.items.addOnListChangedCallback(ListObserverAdapter(this))
    }

    override fun getLayoutId(): Int = R.layout.item_pick_up_list

    override fun getItemCount(): Int {
        return items.size
    }

    override fun render(holder: BaseViewHolder, position: Int) {

        // Holders are reused, so every optional view is hidden first; each branch below turns on
        // only the views its case needs.
        holder.setVisible(R.id.line3, false)
        holder.setVisible(R.id.tvHide, false)
        holder.setVisible(R.id.tvMore, false)
        holder.setVisible(R.id.space, false)
        holder.setVisible(R.id.space1, false)
        holder.setVisible(R.id.space2, false)

        val layoutProduce = holder.getView(R.id.layoutProduce) as LinearLayout
        val tvMore = holder.getView(R.id.tvMore) as TextView
        val tvHide = holder.getView(R.id.tvHide) as TextView


        val item = items[position]

        holder.setText(R.id.tvReceiver, item.receMember)

        holder.setText(R.id.tvPickUpCode, item.qrcode)

        // Clears TextViews left by an earlier bind of this reused holder, so child i is always the
        // good added at loop index i.
        layoutProduce.removeAllViews()
        // For example, with five goods the collapsed row shows three rows plus tvMore and space,
        // and the expanded row shows all five plus tvHide and space2; both show line3 and space1.
        if (item.goodsList.size > 3) {
            holder.setVisible(R.id.line3, true)
            // 超过3个商品折叠起来
            holder.setVisible(R.id.space1, true)
            if (item.isOpen) {
                holder.setVisible(R.id.tvHide, true)
                holder.setVisible(R.id.space2, true)
                item.goodsList.forEachIndexed { index, good ->
                    val textView = TextView(context)
                    textView.gravity = Gravity.END
                    textView.textSize = 14f
                    textView.setTextColor(ContextCompat.getColor(context, R.color.ui_text_content))
                    // A title over 12 characters keeps its first 10 plus an ellipsis. So a
                    // 15-character title with num 2 shows ten characters, then ...X2. Titles of 11
                    // or 12 characters show in full.
                    if (good.title.length > 12) {
                        textView.text = "${good.title.subSequence(0,10)}...X${good.num}"
                    } else {
                        textView.text = "${good.title}X${good.num}"
                    }
                    layoutProduce.addView(textView)

                    // Every row but the first gets an 8dp top margin; getChildAt(index) is the
                    // view just added because the layout was emptied first.
                    if (index != 0) {
                        val lParams = layoutProduce.getChildAt(index).layoutParams as LinearLayout.LayoutParams
                        lParams.topMargin = 8.dp
                        layoutProduce.getChildAt(index).layoutParams = lParams
                    }
                }
            } else {
                holder.setVisible(R.id.tvMore, true)
                holder.setVisible(R.id.space, true)
                // subList(0, 3) is in range because this branch needs more than three goods.
                item.goodsList.subList(0, 3).forEachIndexed { index, good ->
                    val textView = TextView(context)
                    textView.textSize = 14f
                    textView.gravity = Gravity.RIGHT
                    textView.setTextColor(ContextCompat.getColor(context, R.color.ui_text_content))

                    if (good.title.length > 12) {
                        textView.text = "${good.title.subSequence(0,10)}...X${good.num}"
                    } else {
                        textView.text = "${good.title}X${good.num}"
                    }
                    layoutProduce.addView(textView, index)

                    if (index != 0) {
                        val lParams = layoutProduce.getChildAt(index).layoutParams as LinearLayout.LayoutParams
                        lParams.topMargin = 8.dp
                        layoutProduce.getChildAt(index).layoutParams = lParams
                    }
                }
            }

        } else {
            item.goodsList.forEachIndexed { index, good ->
                holder.setVisible(R.id.space1, true)
                holder.setVisible(R.id.space, true)
                val textView = TextView(context)
                textView.textSize = 14f
                textView.gravity = Gravity.RIGHT
                textView.setTextColor(ContextCompat.getColor(context, R.color.ui_text_content))
                if (good.title.length > 12) {
                    textView.text = "${good.title.subSequence(0,10)}...X${good.num}"
                } else {
                    textView.text = "${good.title}X${good.num}"
                }
                layoutProduce.addView(textView)

                if (index != 0) {
                    val lParams = layoutProduce.getChildAt(index).layoutParams as LinearLayout.LayoutParams
                    lParams.topMargin = 8.dp
                    layoutProduce.getChildAt(index).layoutParams = lParams
                }
            }
        }
        // Both listeners are replaced on every bind and capture this bind's position, which later
        // indexes items.
        tvHide.setOnClickListener(PickUpCloseListener(this, position))

        tvMore.setOnClickListener(PickUpExpandClickListener(this, position))

    }

    /**
     * Only delegates to BaseSubAdapter and adds nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }
}
