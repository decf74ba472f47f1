// Replacement of io.github.evnevan.android.widget.BottomTabLayout (app framework, not served): a row of tabs, one
// child view each; selecting a tab shows its fragment in the container and hides the others.
package io.github.evnevan.android.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

class BottomTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Told of tab selections: [b] when a tab is selected, [a] when the selected tab is tapped again. */
    interface b_2 {
        fun a(position: Int)
        fun b(position: Int)
    }

    private var adapter: io.github.evnevan.android.widget.b_2? = null
    private var containerId = View.NO_ID
    private var current = -1

    /** Builds one tab per item and selects [initialIndex]; fragments go into [container]. */
    fun a(adapter: io.github.evnevan.android.widget.b_2, container: View, initialIndex: Int) {
        this.adapter = adapter
        if (container.id == View.NO_ID) container.id = View.generateViewId()
        containerId = container.id
        orientation = HORIZONTAL
        removeAllViews()
        adapter.items.forEachIndexed { index, item ->
            val tab = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER
                addView(ImageView(context))
                addView(TextView(context).apply {
                    text = item.name
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
                })
                setOnClickListener { setCurrentPosition(index) }
            }
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        current = -1
        setCurrentPosition(initialIndex)
    }

    fun setCurrentPosition(position: Int) {
        val adapter = adapter ?: return
        if (position == current) {
            adapter.b().toList().forEach { it.a(position) }
            return
        }
        val manager = adapter.activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        adapter.items.forEachIndexed { index, item ->
            val fragment = item.fragment
            if (index == position) {
                if (fragment.isAdded) transaction.show(fragment) else transaction.add(containerId, fragment, "tab$index")
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
            val tab = getChildAt(index) as LinearLayout
            val selected = index == position
            (tab.getChildAt(0) as ImageView).setImageResource(if (selected) item.selectedDrawable else item.noSelectDrawable)
            (tab.getChildAt(1) as TextView).setTextColor(
                ContextCompat.getColor(context, if (selected) item.selectedColor else item.normalColor)
            )
        }
        transaction.commitNowAllowingStateLoss()
        current = position
        adapter.b().toList().forEach { it.b(position) }
    }
}
