/*
 * Binds community hot-style posts, each shown as a row with a project icon and name, text, share
 * count, an optional comment and a nested grid of goods. The view type is the number of goods, so
 * rows are recycled only among posts with the same count. Every nested grid draws from the
 * adapter's shared view pool. Grid strategies are set once per holder, while click listeners and
 * the grid's adapter are rebuilt on each render for the current post.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.community.HotStyleItem
import com.cyvilor.cmvip.utilities.ImageLoader
import com.cyvilor.cmvip.utilities.SpanUtils
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.r
import io.github.evnevan.pineapple.MiddlewareView
import io.github.evnevan.recyclergridview.RecyclerGridView
import io.github.evnevan.recyclergridview.a_2
import io.github.evnevan.recyclergridview.b_2
import io.github.evnevan.recyclergridview.d_2
import io.github.evnevan.recyclergridview.e_2

class HotStyleGridMultipleAdapter(
    viewPool: RecyclerView.RecycledViewPool, private val context: Context,
    internal val fragmentManager: FragmentManager, data: ObservableList<HotStyleItem>
) : BaseDataAdapter<HotStyleItem>(viewPool, data) {
    /**
     * For example, a post with three goods gets type 3 and a post with one good gets type 1.
     */
    override fun getItemViewType(position: Int): Int = data[position].goodList.size

    // by the post's id: the item's hash changes with its share count, and vlayout drops a negative id
    override fun getItemId(position: Int): Long = data[position].projectId.hashCode().toLong() and 0xffffffffL

    override fun getLayoutId(): Int = R.layout.item_community_list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): r {
        return super.onCreateViewHolder(parent, viewType).apply {
            itemView.findViewById<RecyclerGridView>(R.id.nineGridView).apply {

                // Nested grids share the adapter's pool, so child views are reused across rows.
                setViewPool(this@HotStyleGridMultipleAdapter.viewPool)
                // The strategies are set once here, and render only swaps the grid's adapter.
                setStrategies(listOf<a_2>(
                    d_2(GridSizeConfigurer),
                    e_2(GridWeightConfigurer),
                    b_2()
                ))
            }
        }
    }

    override fun render(holder: r, position: Int) {
        val item = data[position]

        holder.a<MiddlewareView>(R.id.ivTypeIcon)
            .apply {
                // The loader is given the target view, the project image and a circle crop before
                // into() starts the load.
                val options = ImageLoader.getInstance().also {
                    it.withView(this)
                    it.load(item.projectImg)
                    it.circleCrop()
                }
                options.into(this)
            }

        // Only a post with exactly one good gets styled text: bold content followed by 查看详情 in the
        // accent color. Posts with zero or several goods show the plain content.
        holder.a(R.id.tvContent, if (!item.goodList.isNullOrEmpty() && item.goodList.size == 1) {
            SpanUtils(Fast4Android.a()).apply {
                append(item.content)
                setBold()
                append("查看详情")
                setForegroundColor(
                    ContextCompat.getColor(
                        Fast4Android.a(),
                        R.color.ui_undefined_CD8D06
                    )
                )
            }.create()
        } else {
            item.content
        })
        holder.a(R.id.tvShare, item.shareCount)
        holder.a(R.id.tvTilte, item.projectName)
        val tvComment = holder.a<View>(R.id.tvComment)
        val tvCopyComment = holder.a<View>(R.id.tvCopyComment)
        // The comment and its copy button appear and disappear together, so an empty comment hides
        // both.
        if (item.comment.isNotEmpty()) {
            holder.a(R.id.tvComment, item.comment)
            tvComment.visibility = View.VISIBLE
            tvCopyComment.visibility = View.VISIBLE
        } else {
            tvComment.visibility = View.GONE
            tvCopyComment.visibility = View.GONE
        }
        holder.a(R.id.tvTime, item.duration)

        // The listeners are recreated on each render, so a recycled row acts on the post it now
        // shows, not the one it first showed.
        holder.a<View>(R.id.tvShare).setOnClickListener(
            HotStylePublishClickListener(
                this,
                item
            )
        )
        holder.a<View>(R.id.tvCopyComment)
            .setOnClickListener(HotStyleCopyClickListener(item))

        holder.itemView.setOnClickListener(HotStyleClickListener(item))

        holder.a<RecyclerGridView>(R.id.nineGridView).apply {
            // A fresh grid adapter is built on each render from the context and the current post.
            setAdapter(HotStyleGirdMultipleAdapter(this@HotStyleGridMultipleAdapter.context, item))
        }
    }
}
