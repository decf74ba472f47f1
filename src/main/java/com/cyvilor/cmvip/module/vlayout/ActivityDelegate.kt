/*
 * Shows a list of sections as one row that hosts a nested two-column grid. The outer delegate
 * reports a single item and leaves render empty. The nested adapter does all the per-section work.
 * It is attached when the row's holder is created and reads the same ObservableList. It alternates
 * two view types so left and right cells get mirrored padding. It sizes each image to its column
 * width by the image's aspect ratio, loads it circle-cropped and attaches a click listener that
 * carries the bound section.
 */
package com.cyvilor.cmvip.module.vlayout

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.utilities.DensityUtils
import com.cyvilor.cmvip.utilities.ImageLoader
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.r
import io.github.evnevan.pineapple.MiddlewareView

class ActivityDelegate(private val items: ObservableList<Section>) : h_2(516) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): r {
        val holder = super.onCreateViewHolder(parent, viewType)
        val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.recycler)
        val layoutManager = GridLayoutManager(parent.context.applicationContext, 2)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = ActivityGridAdapter(items)
        return holder
    }

    override fun render(holder: r, position: Int) {
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_activity
    }

    override fun getItemCount(): Int {
        // Always one row; the nested grid inside it supplies one cell per section.
        return 1
    }

    inner class ActivityGridAdapter(private val data: List<Section>) :
        RecyclerView.Adapter<ActivityGridAdapter.ActivityViewHolder>() {

        private val leftType = 2
        private val rightType = 3

        override fun getItemViewType(position: Int): Int {
            // Parity picks the column in the two-span grid: positions 0, 2 and 4 are left cells,
            // and 1, 3 and 5 are right cells.
            return if (position % 2 == 0) leftType else rightType
        }

        override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
            // Shadows the adapter's list with the section at this position, so from here on data
            // is one Section.
            val data = data[position]
            // Column width in pixels is half the screen minus 18 dp: on a 1080 px screen where
            // dp2px(18) gives 54, this is 540 - 54 = 486.
            val windowWidth = holder.itemView.resources.displayMetrics.widthPixels / 2 -
                    DensityUtils.dp2px(holder.itemView.context.applicationContext, 18f)

            when (getItemViewType(position)) {
                leftType -> {
                    // bg_color is stored without the leading '#', which is added before parsing;
                    // an empty value leaves the background unchanged.
                    if (!TextUtils.isEmpty(data.bg_color)) {
                        holder.frameLayout.setBackgroundColor(Color.parseColor("#${data.bg_color}"))
                    }

                    // Left cells get 12 dp on the outer edge and 6 dp toward the centre, and right
                    // cells mirror this, so the gap between columns is 6 + 6 = 12 dp, the same as
                    // the outer edges.
                    holder.frameLayout.setPadding(
                        DensityUtils.dp2px(holder.frameLayout.context.applicationContext, 12f),
                        DensityUtils.dp2px(holder.frameLayout.context.applicationContext, 8f),
                        DensityUtils.dp2px(holder.frameLayout.context.applicationContext, 6f),
                        DensityUtils.dp2px(holder.frameLayout.context.applicationContext, 8f)
                    )

                    data.img_info?.let {
                        // Multiplying before dividing keeps integer precision: a 300 x 200 image
                        // in a 486 px column gets a height of 486 * 200 / 300 = 324 px. Without
                        // img_info, the height from the layout stays.
                        holder.image.layoutParams.height =
                                windowWidth * it.height / it.width
                    }
                }
                rightType -> {
                    if (!TextUtils.isEmpty(data.bg_color)) {
                        holder.frameLayout.setBackgroundColor(Color.parseColor("#${data.bg_color}"))
                    }

                    holder.frameLayout.setPadding(
                        DensityUtils.dp2px(holder.frameLayout.context.applicationContext, 6f),
                        DensityUtils.dp2px(holder.frameLayout.context.applicationContext, 8f),
                        DensityUtils.dp2px(holder.frameLayout.context.applicationContext, 12f),
                        DensityUtils.dp2px(holder.frameLayout.context.applicationContext, 8f)
                    )

                    data.img_info?.let {
                        holder.image.layoutParams.height =
                            windowWidth * it.height / it.width
                    }
                }
            }

            ImageLoader.getInstance().apply {
                withView(holder.image)
                load(data.img)
                applyOptions().circleCrop()
                into(holder.image)
            }

            // A new listener is created on each bind, so a click always carries the section this
            // holder currently shows.
            holder.itemView.setOnClickListener(ActivityClickListener(data))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
            // Both view types inflate the same layout and differ only in the padding applied
            // during binding.
            val view = LayoutInflater.from(parent.context.applicationContext)
                .inflate(R.layout.item_activity_layout, parent, false)
            return ActivityViewHolder(view)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        inner class ActivityViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
            val image: MiddlewareView = itemview.findViewById(R.id.imageView)
            val frameLayout: FrameLayout = itemview.findViewById(R.id.frameLayout)
        }
    }
}
