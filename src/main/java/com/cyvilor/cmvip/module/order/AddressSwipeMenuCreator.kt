package com.cyvilor.cmvip.module.order

import android.graphics.Color
import android.view.ViewGroup
import com.cyvilor.cmvip.R
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

internal class AddressSwipeMenuCreator(private val activity: AddressListActivity) : SwipeMenuCreator {
  /**
   * Builds the same two right-side items for every view type. They differ only in label and
   * colours.
   */
  override fun onCreateMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, viewType: Int) {
    // Width is resolved once, in pixels, and given to both items.
    val width = activity.resources.getDimensionPixelSize(R.dimen.ui_button_width)

    val setDefault = SwipeMenuItem(activity)
    setDefault.setText("设为默认")
    setDefault.c(Color.parseColor("#333333"))
    setDefault.d(12)
    setDefault.a(Color.parseColor("#F6F6F6"))
    setDefault.e(width)
    setDefault.b(ViewGroup.LayoutParams.MATCH_PARENT)
    rightMenu.a(setDefault)

    val delete = SwipeMenuItem(activity)
    delete.setText("删除")
    delete.c(Color.parseColor("#ffffff"))
    delete.d(12)
    delete.a(Color.parseColor("#EB5528"))
    delete.e(width)
    delete.b(ViewGroup.LayoutParams.MATCH_PARENT)
    rightMenu.a(delete)
  }
}
