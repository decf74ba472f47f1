// Replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.footer.ClassicsFooter, not served): a
// footer line under the list that says whether more is loading or all is loaded.
package com.scwang.smartrefresh.layout.footer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

open class ClassicsFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun setPrimaryColor(color: Int): ClassicsFooter = apply { setBackgroundColor(color) }

    internal fun show(loading: Boolean, noMoreData: Boolean) {
        text = when {
            noMoreData -> "没有更多数据了"
            loading -> "正在加载..."
            else -> "上拉加载更多"
        }
    }
}
