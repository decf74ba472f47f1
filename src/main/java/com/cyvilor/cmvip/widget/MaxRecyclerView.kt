/*
 * RecyclerView whose measured height is capped by a maxHeight read from its styled attributes.
 */
package com.cyvilor.cmvip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R

/**
 * 高度最多为 maxHeight 的 RecyclerView
 */
class MaxRecyclerView : RecyclerView {
    private var maxHeight = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        var mTypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MaxRecyclerView)
        // Attribute index 0 is read as a pixel dimension, defaults to 50px when unset, and is
        // truncated to Int.
        maxHeight = mTypedArray.getDimension(0, 50f).toInt()
        mTypedArray.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The incoming height spec is replaced, so the parent's height constraint is not passed
        // on.
        var newMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, Integer.MIN_VALUE)
        super.onMeasure(widthSpec, newMeasureSpec)
    }
}
