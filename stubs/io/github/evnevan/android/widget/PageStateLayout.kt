// Replacement of io.github.evnevan.android.widget.PageStateLayout (app framework, not served): a FrameLayout that
// shows its content children or one state view (loading, no network, load error, no data).
package io.github.evnevan.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

open class PageStateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @set:JvmName("mLoadingView")
    var mLoadingView: View? = null
    @set:JvmName("mNoNetwork")
    var mNoNetwork: View? = null
    @set:JvmName("mNoDataView")
    var mNoDataView: View? = null
    @set:JvmName("mLoadError")
    var mLoadError: View? = null

    fun setMLoadingView(view: View?) { mLoadingView = view }
    fun setMNoNetwork(view: View?) { mNoNetwork = view }
    fun setMNoDataView(view: View?) { mNoDataView = view }
    fun setMLoadError(view: View?) { mLoadError = view }

    fun show(state: PageState) {
        val target = when (state) {
            PageState.ORIGIN -> null
            PageState.LOADING -> mLoadingView ?: appLayout("include_loading_layout")?.also { mLoadingView = it }
            PageState.NO_NETWORK -> mNoNetwork ?: appLayout("include_network_error")?.also { mNoNetwork = it }
            PageState.NO_DATA -> mNoDataView ?: appLayout("include_empty_data")?.also { mNoDataView = it }
            PageState.LOAD_ERROR -> mLoadError ?: (mNoNetwork ?: appLayout("include_network_error"))?.also { mLoadError = it }
        }
        val stateViews = listOf(mLoadingView, mNoNetwork, mNoDataView, mLoadError)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = when {
                child === target -> View.VISIBLE
                stateViews.any { it === child } -> View.GONE
                state == PageState.ORIGIN -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    private fun appLayout(name: String): View? {
        val id = resources.getIdentifier(name, "layout", context.packageName)
        if (id == 0) return null
        return LayoutInflater.from(context).inflate(id, this, false).also { addView(it) }
    }
}
