package com.cyvilor.cmvip.widget.verticaltab

/**
 * The tabs of a VerticalTabLayout: how many, and the title, icon and background resource (0 for none) of each.
 */
interface TabAdapter {

    fun getCount(): Int

    fun getTitle(i: Int): QTabView.TabTitle

    fun getIcon(i: Int): QTabView.TabIcon?

    fun getBackground(i: Int): Int
}
