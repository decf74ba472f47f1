/*
 * Builds its two TextViews in code, centred in a vertical LinearLayout, and adds the value view
 * first so it sits on top.
 */
package com.cyvilor.cmvip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** A value over its label: [secondTextView] holds the value, [firstTextView] the label (the layout's android:text). */
class UILabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    val secondTextView = TextView(context)
    val firstTextView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(secondTextView)
        addView(firstTextView)
        // Only android.R.attr.text is requested, so index 0 is that attribute; the array is
        // recycled once read.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            firstTextView.text = getText(0)
            recycle()
        }
    }
}
