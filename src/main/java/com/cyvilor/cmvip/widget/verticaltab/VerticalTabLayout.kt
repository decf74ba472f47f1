/*
 * A ScrollView holding a vertical LinearLayout of fixed-height QTabView rows built from a
 * TabAdapter. Tab clicks, a new adapter, the pager's page listener and linking a pager all call
 * setTabSelected. It checks one tab, moves the linked pager and scrolls the tab to the middle. The
 * stored selected index keeps the pager listener from calling back for a page that is already
 * selected.
 */
package com.cyvilor.cmvip.widget.verticaltab

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.widget.VerticalViewPager

/**
 * A scrolling column of tabs built from a TabAdapter; tapping a tab selects it and turns the pager it is set up
 * with to the same page, and turning the pager selects the tab.
 */
class VerticalTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    private val tabs = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var pager: ViewPager? = null
    private var selected = -1

    init {
        isFillViewport = true
        isVerticalScrollBarEnabled = false
        addView(tabs, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTabAdapter(adapter: TabAdapter) {
        tabs.removeAllViews()
        // Each tab is 50 dp high, converted to pixels for the screen density, e.g. 150 px at
        // density 3.
        val tabHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics).toInt()
        for (i in 0 until adapter.getCount()) {
            val tab = QTabView(context).setTitle(adapter.getTitle(i))
            val background = adapter.getBackground(i)
            if (background != 0) tab.setBackgroundResource(background)
            tab.setOnClickListener { setTabSelected(i) }
            tabs.addView(tab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight))
        }
        // With no pager linked yet, the first tab is checked.
        selected = -1
        setTabSelected(pager?.currentItem ?: 0)
    }

    fun setTabSelected(position: Int) {
        // Out-of-range positions are ignored, and so is every position when there are no tabs.
        if (position !in 0 until tabs.childCount) return
        for (i in 0 until tabs.childCount) {
            (tabs.getChildAt(i) as QTabView).isChecked = i == position
        }
        selected = position
        // The pager is only moved when its page differs, so a call from its own listener does not
        // set currentItem again.
        pager?.let { if (it.currentItem != position) it.currentItem = position }
        val tab = tabs.getChildAt(position)
        // Posted so the tab has been laid out first; the offset centres it, e.g. tab top 500, view
        // height 800 and tab height 150 give a scroll of 500 - 325 = 175.
        post { smoothScrollTo(0, tab.top - (height - tab.height) / 2) }
    }

    fun setupWithVerticalPager(pager: VerticalViewPager) {
        this.pager = pager
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position != selected) setTabSelected(position)
            }
        })
        setTabSelected(pager.currentItem)
    }
}
