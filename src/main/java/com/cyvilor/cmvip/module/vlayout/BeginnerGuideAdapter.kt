/*
 * Shows BeginnerGuideItem rows, each with an image, a title and two click targets, inside a padded
 * vertical section with a light grey background. The adapter registers itself on the observable
 * list when it is built, so edits to that list reach the RecyclerView without extra calls. Binding
 * reads the item at the position and loads its image with ItemMarginConfigurator options.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import androidx.fragment.app.FragmentManager
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.community.BeginnerGuideItem
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.adapter.BaseAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.databinding.ListObserverAdapter
import io.github.evnevan.android.ext.dp
import io.github.evnevan.pineapple.ImageLoaderHolder
import io.github.evnevan.pineapple.MiddlewareView

class BeginnerGuideAdapter(internal val fragmentManager: FragmentManager,private val data: ObservableList<BeginnerGuideItem>) : BaseAdapter() {

    init {
      data.addOnListChangedCallback(ListObserverAdapter(this))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]

        val ivImage = holder.findViewById<MiddlewareView>(R.id.ivImageView)
        ImageLoaderHolder.instance.load(ivImage,item.img, ItemMarginConfigurator)

        holder.setText(R.id.tvTitleTextView,item.title)

        val itemView = holder.itemView
        itemView.setOnClickListener(BeginnerGuideClickListener(item))

        // The share icon's listener also gets this adapter, while the row listener gets only the
        // item.
        itemView.findViewById<View>(R.id.ivShareImageView).setOnClickListener(BeginnerGuideNavClickListener(this, item))

    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return super.onCreateLayoutHelper().apply {
            // The cast assumes the base class builds a LinearLayoutHelper; any other type throws
            // ClassCastException here.
            this as LinearLayoutHelper

            setPaddingLeft(16.dp)
            setPaddingRight(16.dp)
            setBgColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_F4F4F4))
        }
    }

    override fun getItemCount(): Int = data.size

    override fun getLayoutId(): Int = R.layout.item_beginner_guide
}
