/*
 * Supplies one title row for the home list, picking its layout, view type and sizing from the type
 * constant. The row is shown only while the container model's displayState is 1. The layout helper
 * comes from the superclass and is only adjusted here. render fills in the title text for the
 * sell-common type alone.
 */
package com.cyvilor.cmvip.module.vlayout

import androidx.annotation.IntDef
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.home.HomeContainerItemModel
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.t

class HomeTitleAdapter(
    @Title val type: Int,
    val title: String? = null,
    val model: HomeContainerItemModel
) : h_2(
    7
) {

    companion object {
        const val TYPE_RECOMMEND_FOR_YOU = 1  // 为您推荐
        const val TYPE_SELL_COMMON = 2

        @IntDef(TYPE_RECOMMEND_FOR_YOU, TYPE_SELL_COMMON)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Title
    }

    /**
     * Any type outside the two constants throws IllegalArgumentException. The two types return
     * distinct view types, 7 and 8, so RecyclerView never recycles one kind of row into the other.
     */
    override fun getItemViewType(position: Int): Int {
        return when (type) {
            TYPE_SELL_COMMON -> 7
            TYPE_RECOMMEND_FOR_YOU -> 8
            else -> throw IllegalArgumentException("type : $type is not support!")
        }
    }

    override fun getItemCount(): Int {
        // Any displayState other than 1 gives 0 items, which hides the title while the adapter
        // stays in place.
        return if (model.displayState == 1) {
            1
        } else {
            0
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // The cast assumes the superclass returns a LinearLayoutHelper; any other helper would
        // throw ClassCastException.
        val layoutHelper = super.onCreateLayoutHelper() as LinearLayoutHelper
        if (type == TYPE_RECOMMEND_FOR_YOU) {
            // The height is derived from the width, so a row 681 px wide is laid out about 100 px
            // tall; the sell-common type keeps the superclass sizing.
            layoutHelper.setAspectRatio(6.81f)
        }

        return layoutHelper
    }

    override fun render(holder: t, position: Int) {
        when (type) {
            TYPE_SELL_COMMON -> {
                // A null or empty title leaves whatever text the layout already holds, and
                // recommend-for-you rows bind nothing at all.
                if (!title.isNullOrEmpty()) {
                    holder.a(R.id.tv_title, title)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return when (type) {
            TYPE_SELL_COMMON -> R.layout.item_home_title_sell_common
            TYPE_RECOMMEND_FOR_YOU -> R.layout.item_home_title_recommend_for_you
            else -> throw IllegalArgumentException("type : $type is not support!")
        }
    }
}
