/*
 * Renders material posts as list rows. Each row has a project icon, text fields, an optional
 * comment with a copy button, a share button and a nested picture grid. The base class builds the
 * holder; onCreateViewHolder then sets up the row's RecyclerGridView once. render rebinds the
 * content, the listeners and a new MaterialPicGridAdapter on every bind. MaterialPicGridAdapter
 * reads the context to inflate grid cells.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.community.MaterialItem
import com.cyvilor.cmvip.utilities.ImageLoader
import io.github.evnevan.android.adapter.RecyclerViewHolder
import io.github.evnevan.pineapple.MiddlewareView
import io.github.evnevan.recyclergridview.DefaultGridStrategy
import io.github.evnevan.recyclergridview.GridSpacingStrategy
import io.github.evnevan.recyclergridview.GridStrategy
import io.github.evnevan.recyclergridview.ItemSpacingStrategy
import io.github.evnevan.recyclergridview.RecyclerGridView

class MaterialListAdapter(
  viewPool: RecyclerView.RecycledViewPool,
  val context: Context,
  internal val fragmentManager: FragmentManager,
  data: ObservableList<MaterialItem>
) : BaseDataAdapter<MaterialItem>(viewPool, data) {

  override fun getLayoutId(): Int = R.layout.item_community_list

  override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerViewHolder {
    val viewHolder = super.onCreateViewHolder(parent, i)
    val view = viewHolder.itemView.findViewById<RecyclerGridView>(R.id.nineGridView)
    // Giving each nested grid the shared pool lets grid cells from one row be recycled into
    // another row's grid.
    view.setViewPool(viewPool)
    // The spacing strategies don't depend on the item, so they are set once for each holder
    // instead of on each bind.
    val decoration = listOf<GridStrategy>(
        GridSpacingStrategy(GridSpacingConfigurator),
        ItemSpacingStrategy(ItemSpacingConfigurator),
        DefaultGridStrategy()
    )
    view.setStrategies(decoration)

    return viewHolder
  }

  override fun render(holder: RecyclerViewHolder, i: Int) {
    val item = data[i]
    val icon = holder.findViewById(R.id.rivIcon) as MiddlewareView
    // The same sequence is used throughout this package: attach the view, set the source, apply
    // options, then load into the view.
    val loader = ImageLoader.getInstance().apply { withView(icon) }
    loader.load(item.projectImg)
    loader.applyOptions()
    loader.into(icon)

    holder.setText(R.id.tvContent, item.content)
    holder.setText(R.id.tvTime, item.duration)
    holder.setText(R.id.tvUsername, item.projectName)
    holder.setText(R.id.tvShare, item.shareCount)

    val tvComment = holder.findViewById<View>(R.id.tvComment)
    val tvCopyComment = holder.findViewById<View>(R.id.tvCopyComment)

    // Visibility starts as GONE, and the comment and its copy button always share it. A blank or
    // whitespace-only comment hides both. Any other text is written out and shows both. A recycled
    // row therefore never keeps a previous item's comment.
    var visibility = View.GONE
    item.comment.let {
      if (it.isNotBlank()) {
        holder.setText(R.id.tvComment, it)
        visibility = View.VISIBLE
      }
    }
    tvComment.visibility = visibility
    tvCopyComment.visibility = visibility

    // Listeners are recreated on every bind, so each one captures the current item and not the
    // item the recycled row showed before.
    holder.findViewById<View>(R.id.tvShare)
        .setOnClickListener(MaterialShareClickListener(this, item))

    holder.findViewById<View>(R.id.tvCopyComment)
        .setOnClickListener(MaterialCopyClickListener(item))

    // A new grid adapter on every bind points the nested grid at this item's pictures.
    val nineGrid = holder.findViewById(R.id.nineGridView) as RecyclerGridView
    nineGrid.setAdapter(MaterialPicGridAdapter(this@MaterialListAdapter, item))
  }

  companion object {

    /**
     * Static accessor for the internal fragmentManager.
     */
    @JvmStatic
    fun getFragmentManager(adapter: MaterialListAdapter): FragmentManager = adapter.fragmentManager
  }
}
