/*
 * Shows sections in one row that hosts a sideways-scrolling grid of two rows, each cell a quarter
 * of the screen wide. Creating the row's holder sets up the grid's layout manager and adapter,
 * stores the indicator frame in frameLayout and attaches a KingKongScrollListener for the
 * indicator. The nested adapter binds label, icon and title from items, and it shows the indicator
 * frame only when the items exceed one screen. A list-changed callback built from this delegate is
 * registered on items when the delegate is constructed.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.utilities.ImageLoader
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.r
import io.github.evnevan.android.b.d_2
import io.github.evnevan.pineapple.MiddlewareView

class KingKongDelegate(private val items: ObservableList<Section>) : h_2(513) {
    /**
     * Assigned in onCreateViewHolder, and read by binding and by the scroll listener, so both rely
     * on a holder having been created first.
     */
    internal lateinit var frameLayout: FrameLayout

    init {
        items.addOnListChangedCallback(d_2(this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): r {
        val holder = super.onCreateViewHolder(parent, viewType)
        val recyclerKingKong = holder.a(R.id.recycler) as RecyclerView
        val indicator: View = holder.a(R.id.line)
        // Two spans laid out horizontally give two rows that scroll sideways.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        frameLayout = holder.a(R.id.frameLayout) as FrameLayout
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerKingKong.layoutManager = layoutManager
        recyclerKingKong.adapter = KingKongItemAdapter()

        recyclerKingKong.addOnScrollListener(KingKongScrollListener(this, indicator))

        return holder
    }

    override fun render(holder: r, position: Int) {

    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_kingkong
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Largest horizontal scroll range seen so far; it starts at 0 and only KingKongScrollListener
     * raises it.
     */
    internal var scrollRange = 0

    internal inner class KingKongItemAdapter : DelegateAdapter.Adapter<r>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): r {
            val view = LayoutInflater.from(parent.context.applicationContext)
                    .inflate(R.layout.item_kingkong_layout, parent, false)

            val windowWidth = parent.context.resources.displayMetrics.widthPixels

            // Quarter-screen cells put four columns on screen, 270 px each on a 1080 px screen;
            // with two rows, that is eight cells per screen.
            view.layoutParams.width = windowWidth / 4
            return r(view)
        }

        override fun onBindViewHolder(holder: r, position: Int) {
            val item = items[position]
            val txtLabel = holder.a(R.id.txtLabel) as TextView
            val txtTitle = holder.a(R.id.txtTitle) as TextView
            val img = holder.a(R.id.imageView) as MiddlewareView

            // To match the eight cells that fit on one screen, the indicator frame appears only
            // from nine items up.
            if (getItemCount() > 8) {
                frameLayout.visibility = View.VISIBLE
            } else {
                frameLayout.visibility = View.GONE
            }

            if (item.label.isNotEmpty()) {
                txtLabel.visibility = View.VISIBLE

                // Only the first label is shown.
                txtLabel.text = item.label[0]
            } else {
                txtLabel.visibility = View.GONE
            }

            ImageLoader.getInstance().apply {
                withView(img)
                load(items[position].img)
                applyOptions().circleCrop()
                into(img)
            }
            txtTitle.text = item.title

            holder.itemView.setOnClickListener(KingKongSectionClickListener(item))
        }

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
