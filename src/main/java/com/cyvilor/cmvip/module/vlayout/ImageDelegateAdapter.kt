/*
 * vlayout delegate that stacks images vertically, one cell per Image in an observable list. Each
 * cell view is a MiddlewareView created in code instead of inflated. On bind, the height is scaled
 * from the image's own width and height so the ratio holds at screen width. The URL is then passed
 * through ensureHttpsPrefix and loaded into the view.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.cmvip.data.entity.home.Image
import com.cyvilor.cmvip.utilities.ImageLoader
import com.cyvilor.cmvip.utilities.ensureHttpsPrefix
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.r
import io.github.evnevan.pineapple.MiddlewareView

class ImageDelegateAdapter(private val images: ObservableList<Image>) : DelegateAdapter.Adapter<r>() {

    init {
        images.addOnListChangedCallback(io.github.evnevan.android.b.d(this))
    }

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): r {
        val context = parent.context

        val view = MiddlewareView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // This makes an unloaded cell at least as tall as the screen is wide.
            minimumHeight = parent.resources.displayMetrics.widthPixels
        }

        return r(view)
    }

    override fun onBindViewHolder(holder: r, position: Int) {
        val item = images[position]
        val width = Fast4Android.CONTEXT.resources.displayMetrics.widthPixels

        val imageView = holder.itemView as MiddlewareView

        // Both dimensions must be positive, which also rules out dividing by a zero width.
        if (item.width.toFloat() > 0 && item.height.toFloat() > 0) {
            // Keeps the image ratio at screen width: a 750x1500 image on a 1080-pixel screen gives
            // 1080 / 750 * 1500 = 2160.
            holder.itemView.layoutParams.height = (width / item.width.toFloat() * item.height.toFloat()).toInt()
        }else{
            // Without both dimensions the width is set and the height goes back to wrap content.
            imageView.layoutParams.width = holder.itemView.resources.displayMetrics.widthPixels
            imageView.layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
        }

        ImageLoader.getInstance().apply {
            withView(imageView)
            load(item.url.ensureHttpsPrefix())
            applyOptions()
            into(imageView)
        }
    }

    override fun getItemCount(): Int = images.size

    override fun getItemViewType(position: Int): Int {
        return 25
    }
}
