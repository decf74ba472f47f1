// Replacement of io.github.evnevan.android.adapter.LoadMoreAdapter (app framework, not served): the load-more footer
// row at the end of a list; showing it asks for the next page.
package io.github.evnevan.android.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class LoadMoreAdapter(
    val recyclerView: RecyclerView,
    private val onLoadMore: (LoadMoreAdapter.() -> Unit)?,
    private val showAtEnd: Boolean
) : BaseDelegateAdapter(TYPE) {

    private var enabled = false
    private var ended = false
    var isLoading = false
        private set

    /** Asked for the next page when onLoadMore is null (set by the ListCreator). */
    internal var loader: (() -> Unit)? = null

    /** The footer layout. */
    abstract fun a(): Int

    final override fun getLayoutId(): Int = a()

    override fun getItemCount(): Int = if (enabled && (!ended || showAtEnd)) 1 else 0

    override fun render(holder: BaseViewHolder, position: Int) {
        if (ended || isLoading) return
        isLoading = true
        recyclerView.post {
            val action = onLoadMore
            if (action != null) action.invoke(this) else loader?.invoke()
        }
    }

    fun setEnabled(enabled: Boolean) {
        if (this.enabled == enabled) return
        this.enabled = enabled
        notifyDataSetChanged()
    }

    fun finishLoading() {
        isLoading = false
    }

    fun setEnded(ended: Boolean) {
        isLoading = false
        if (this.ended == ended) return
        this.ended = ended
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE = 10001
    }
}
