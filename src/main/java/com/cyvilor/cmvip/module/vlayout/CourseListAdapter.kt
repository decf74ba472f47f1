/*
 * Binds course items from an observable list to course rows. In each row, the image view gets the
 * item's image through the shared ImageLoader, a text view gets the title, and the whole row gets
 * a CourseClickListener for that item. The view pool and the data go to BaseDataAdapter.
 */
package com.cyvilor.cmvip.module.vlayout

import android.app.Activity
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.community.CourseItem
import com.cyvilor.cmvip.module.community.CommunityItemModel
import com.cyvilor.cmvip.utilities.ImageLoader
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.pineapple.MiddlewareView

class CourseListAdapter(
  viewPool: RecyclerView.RecycledViewPool,
  data: ObservableList<CourseItem>,
  private val model: CommunityItemModel,
  private val activity: Activity
) : BaseDataAdapter<CourseItem>(viewPool, data) {
  override fun getLayoutId(): Int = R.layout.item_community_course

  override fun render(
    holder: BaseViewHolder,
    position: Int
  ) {
    data[position].let { item ->
      (holder.findView(R.id.middlewareView) as MiddlewareView).apply view@{
        // The loader singleton is set up in order: target view, then the source URL, then the
        // options, and into starts loading into that same view.
        ImageLoader.getInstance().apply {
          withView(this@view)
          load(item.img)
          applyOptions()
          into(this@view)
        }
      }

      holder.setText(2131297262, item.title)
      holder.itemView.setOnClickListener(CourseClickListener(item))
    }
  }
}
