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
    private var hasMore = false
    private var ended = false
    var isLoading = false
        private set

    /** Asked for the next page when onLoadMore is null (set by the ListCreator). */
    internal var loader: (() -> Unit)? = null

    /** The footer layout. */
    abstract fun a(): Int

    final override fun getLayoutId(): Int = a()

    override fun getItemCount(): Int = if (enabled && (hasMore || ended && showAtEnd)) 1 else 0

    override fun render(holder: BaseViewHolder, position: Int) {
        if (!hasMore || isLoading) return
        isLoading = true
        recyclerView.post {
            val action = onLoadMore
            if (action != null) action.invoke(this) else loader?.invoke()
        }
    }

    fun setEnabled(enabled: Boolean) = update { this.enabled = enabled }

    fun finishLoading() {
        isLoading = false
    }

    /** A page came in: [ended] when it was the last one, else more may follow. */
    fun setEnded(ended: Boolean) = update {
        this.ended = ended
        hasMore = !ended
    }

    /** The list starts again: nothing is known of further pages until the first one comes in. */
    internal fun reset() = update {
        ended = false
        hasMore = false
    }

    private fun update(change: () -> Unit) {
        isLoading = false
        val count = itemCount
        change()
        if (itemCount != count) notifyDataSetChanged()
    }

    companion object {
        const val TYPE = 10001
    }
}
