/*
 * Reacts to tab selection in SearchActivity. The selected tab's Int tag decides whether the search
 * help block is shown, and the tag is then stored as the model's platform.
 */
package com.cyvilor.cmvip.module.search

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cyvilor.cmvip.R
import com.google.android.material.tabs.TabLayout

class SearchHelpTabListener internal constructor(private val activity: SearchActivity) :
    TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) {
            return
        }

        // The tag must be an Int; a missing or non-Int tag makes this cast throw.
        val index = tab.tag as Int
        // Tag 1 hides both help views; any other value, such as 0, shows them.
        if (index == 1) {
            activity.findViewById<LinearLayout>(R.id.llSearchHelpLayout).visibility = View.GONE
            activity.findViewById<TextView>(R.id.tvSearchHelpLabel).visibility = View.GONE
        } else {
            activity.findViewById<LinearLayout>(R.id.llSearchHelpLayout).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.tvSearchHelpLabel).visibility = View.VISIBLE
        }
        activity.model.platform.set(index)
    }
}
