/*
 * Supplies one plain divider row in the divider color. onCreateViewHolder builds the view in code
 * instead of inflating a layout, which is why getLayoutId returns 0 and render does nothing.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import io.github.evnevan.android.ContextHolder
import io.github.evnevan.android.adapter.BaseSubAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.ext.dp2px

class DividerAdapter : BaseSubAdapter() {
  override fun getLayoutId(): Int = 0

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BaseViewHolder {
    val view = View(parent.context.applicationContext)
    // -1 is MATCH_PARENT, so the divider spans the full width; its height is 8 dp converted to
    // pixels.
    view.layoutParams = RecyclerView.LayoutParams(-1, dp2px(8))
    view.setBackgroundColor(ContextCompat.getColor(ContextHolder.getAppContext(), R.color.ui_colorDivider))
    return BaseViewHolder(view)
  }

  override fun render(
    holder: BaseViewHolder,
    position: Int
  ) {
  }

  override fun getItemCount(): Int = 1
}
