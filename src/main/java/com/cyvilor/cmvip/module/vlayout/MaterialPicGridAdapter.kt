/*
 * Feeds one material item's pictures into a nested RecyclerGridView, with one cell for each entry
 * in item.pics. Cells are inflated with the parent list adapter's context and are not attached to
 * the parent when inflated. Binding loads each picture's URL into the cell's MiddlewareView.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.community.MaterialItem
import com.cyvilor.cmvip.utilities.ImageLoader
import io.github.evnevan.pineapple.MiddlewareView
import io.github.evnevan.recyclergridview.RecyclerGridView

class MaterialPicGridAdapter(
  private val adapter: MaterialListAdapter,
  private val item: MaterialItem
) : RecyclerGridView.Adapter() {

  override fun getItemCount(): Int = item.pics.size

  override fun onCreateView(viewParent: ViewGroup, i: Int): View {
    return LayoutInflater.from(adapter.context)
      .inflate(R.layout.item_recyclerview_grid, viewParent, false)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
    val image = item.pics[i]
    val view = holder.itemView.findViewById<MiddlewareView>(R.id.middleGrid)
    val loader = ImageLoader.getInstance().apply { withView(view) }
    loader.load(image.url)
    loader.applyOptions()
    loader.into(view)
  }
}
