/*
 * Supplies a vertical tab strip with one text-only tab per parent category, titled by that
 * category's name, with no icon and a background value of 0.
 */
package com.cyvilor.cmvip.module.classification

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.ParentCategory
import com.cyvilor.cmvip.widget.verticaltab.QTabView
import com.cyvilor.cmvip.widget.verticaltab.TabAdapter
import io.github.evnevan.android.ComponentManager as c_2

class CategoryTabAdapter(private val categories: List<ParentCategory>) : TabAdapter {
    override fun getTitle(i: Int): QTabView.TabTitle {
        val builder = QTabView.TabTitle.Builder(c_2.a())
        builder.setTextColor(Color.parseColor("#180A00"), ContextCompat.getColor(c_2.a(), R.color.ui_undefined_999999))
        builder.setBackgroundColor(ContextCompat.getColor(c_2.a(), R.color.ui_colorWhite), ContextCompat.getColor(c_2.a(), R.color.ui_undefined_F7F7F7))
        // Index i goes straight into the list, so it must lie in 0 until getCount(); any other
        // value throws IndexOutOfBoundsException.
        builder.setContent(categories[i].name)
        return builder.build()
    }

    override fun getIcon(i: Int): QTabView.TabIcon? {
        return null
    }

    override fun getCount(): Int {
        // The tab count is the list size, so an empty list gives no tabs.
        return categories.count()
    }

    override fun getBackground(i: Int): Int {
        return 0
    }
}
