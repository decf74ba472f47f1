/*
 * Builds the right-hand swipe menu for an address row: a grey "set as default" item followed by a
 * red delete item. Both are as wide as the ui_button_width dimension and fill the row height. The
 * left menu stays empty and viewType is not read, so every row gets the same two items.
 */
package com.cyvilor.cmvip.module.order

import android.graphics.Color
import android.view.ViewGroup
import com.cyvilor.cmvip.R
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

internal class AddressSwipeMenuCreator(private val activity: AddressListActivity) : SwipeMenuCreator {
  override fun onCreateMenu(leftMenu: SwipeMenu, rightMenu: SwipeMenu, viewType: Int) {
    val width = activity.resources.getDimensionPixelSize(R.dimen.ui_button_width)

    val setDefault = SwipeMenuItem(activity)
    setDefault.setText("设为默认")
    setDefault.setTextColor(Color.parseColor("#333333"))
    setDefault.setTextSize(12)
    setDefault.setBackgroundColor(Color.parseColor("#F6F6F6"))
    setDefault.setWidth(width)
    setDefault.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
    // It is added first, so it sits before delete in the right menu.
    rightMenu.addMenuItem(setDefault)

    val delete = SwipeMenuItem(activity)
    delete.setText("删除")
    delete.setTextColor(Color.parseColor("#ffffff"))
    delete.setTextSize(12)
    delete.setBackgroundColor(Color.parseColor("#EB5528"))
    delete.setWidth(width)
    delete.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
    rightMenu.addMenuItem(delete)
  }
}
