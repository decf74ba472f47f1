/*
 * Switches the category icon and tab row between two layouts, one for the fully expanded app bar
 * and one for the fully collapsed one. At offset 0 the icon is 22dp and the tabs 30dp high with no
 * padding, and the status-bar height pads the app bar's top. When fully collapsed, that padding
 * moves off the app bar onto the icon and the tabs, whose heights grow by the same amount. For
 * example, with a 24px status bar and 30dp = 90px, the tabs become 114px high with 24px top
 * padding, leaving 90px for content. Offsets in between change nothing, so the last state stays.
 */
package com.cyvilor.cmvip.module.home

import android.widget.ImageView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.DensityUtils
import com.google.android.material.appbar.AppBarLayout
import com.gyf.barlibrary.ImmersionBar

internal class HomeContainerAppBarListener(private val fragment: HomeFragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) {
            fragment.requireView().findViewById<ImageView>(R.id.imgCategory)
                .layoutParams.height = DensityUtils.dp2px(fragment.context, 22f)
            fragment.tabLayout.layoutParams.height = DensityUtils.dp2px(fragment.context, 30f)
            fragment.requireView().findViewById<ImageView>(R.id.imgCategory)
                .setPadding(0, 0, 0, 0)
            fragment.tabLayout.setPadding(0, 0, 0, 0)
            fragment.appBarLayout.setPadding(0, ImmersionBar.getStatusBarHeight(fragment.requireActivity()), 0, 0)
        } else if (kotlin.math.abs(verticalOffset) >= fragment.appBarLayout.totalScrollRange) {
            fragment.tabLayout.layoutParams.height = DensityUtils.dp2px(fragment.context, 30f) +
                ImmersionBar.getStatusBarHeight(fragment.requireActivity())
            fragment.requireView().findViewById<ImageView>(R.id.imgCategory)
                .layoutParams.height = DensityUtils.dp2px(fragment.context, 22f) + ImmersionBar.getStatusBarHeight(fragment.requireActivity())
            fragment.appBarLayout.setPadding(0, 0, 0, 0)
            fragment.requireView().findViewById<ImageView>(R.id.imgCategory)
                .setPadding(0, ImmersionBar.getStatusBarHeight(fragment.requireActivity()), 0, 0)
            fragment.tabLayout.setPadding(0, ImmersionBar.getStatusBarHeight(fragment.requireActivity()), 0, 0)
        }
    }
}
