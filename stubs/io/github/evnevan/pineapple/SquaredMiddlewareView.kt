// Replacement of io.github.evnevan.pineapple's square image view, written from its callers: its height follows its width.
package io.github.evnevan.pineapple

import android.content.Context
import android.util.AttributeSet

class SquaredMiddlewareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MiddlewareView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
