/*
 * Shows a vertical stack of images for one vlayout section, one row for each URL in the observable
 * list. Each row is a MiddlewareView that fills its parent's width and takes its height from its
 * content. Binding passes the URL through ensureHttpsPrefix and loads it, and an
 * ImageSizeConfigurator resizes the image to the screen width. A list-change callback registered
 * at construction keeps the rows in step with the list.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.cmvip.utilities.ensureHttpsPrefix
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.android.databinding.ListObserverAdapter
import io.github.evnevan.pineapple.ImageLoaderHolder
import io.github.evnevan.pineapple.MiddlewareView

class ImageBannerAdapter(private val images: ObservableList<String>) : DelegateAdapter.Adapter<RecyclerViewHolder>() {

  override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

  override fun onCreateViewHolder(
    viewParent: ViewGroup,
    i: Int
  ): RecyclerViewHolder = RecyclerViewHolder(MiddlewareView(viewParent.context).apply {
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row is full width and as tall as its
    // content.
    layoutParams = RecyclerView.LayoutParams(-1, -2)
  })

  override fun onBindViewHolder(holder: RecyclerViewHolder, i: Int) {
    val imageUrl = images[i]
    val imageView = holder.itemView as MiddlewareView

    val loader = ImageLoaderHolder.getInstance()
    loader.loadImage(
      imageView,
      ensureHttpsPrefix(imageUrl),
      ImageSizeConfigurator(holder)
    )
  }

  override fun getItemCount(): Int = images.size

  /**
   * Every position reports the same fixed view type, so all banner rows can reuse each other's
   * holders.
   */
  override fun getItemViewType(i: Int): Int = 25

  init {
    images.addOnListChangedCallback(ListObserverAdapter(this))
  }
}
