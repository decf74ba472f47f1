/*
 * Restyles tabs on selection. A selected tab gets a newly created white 18sp TextView showing its
 * text as its custom view. Unselecting clears the custom view, so the tab returns to its default
 * look. Reselecting does nothing. A null tab still builds the TextView but sets nothing.
 */
package com.cyvilor.cmvip.module.home

import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

class HomeContainerTabStyler internal constructor(private val fragment: HomeFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView = null
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val textView = TextView(fragment.context)
        textView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        textView.setTextColor(Color.WHITE)
        textView.text = tab?.text
        tab?.customView = textView
    }
}
