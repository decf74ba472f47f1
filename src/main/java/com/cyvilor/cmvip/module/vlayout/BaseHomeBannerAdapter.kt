/*
 * Shows the banner items as a single auto-scrolling pager row inside a virtual layout. The outer
 * adapter reports one row whenever the list is non-empty. onCreateViewHolder builds a
 * LoopViewLayout backed by the nested BannerPageAdapter and forwards list changes to that pager.
 * Auto-scroll starts on the first created holder, and only when a LifecycleOwner was given. From
 * then on the autoScroller runnable reposts itself every intervalMs, while pause and resume events
 * remove and repost it. The started flag guards every use of the lateinit looperViewLayout by the
 * runnable.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.BannerItem
import com.cyvilor.cmvip.utilities.ImageLoader
import io.github.evnevan.android.collection.DiffObservableList
import io.github.evnevan.android.adapter.BaseLayoutAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.observer.ListObserverAdapter
import io.github.evnevan.android.ext.dp
import io.github.evnevan.android.utilities.DelayHandler
import io.github.evnevan.android.widget.LoopViewLayout
import io.github.evnevan.pineapple.MiddlewareView

open class BaseHomeBannerAdapter(
    val bannerItems: DiffObservableList<BannerItem>,
    private val marginLeft: Int = 0,
    private val marginTop: Int = 0,
    private val marginRight: Int = 0,
    private val marginBottom: Int = 0,
    private val aspectRatio: Float,
    var loopEnabled : Boolean = true,
    private val lifecycleOwner: LifecycleOwner? = null
): BaseLayoutAdapter(3) {
    /**
     * Set only once, in onCreateViewHolder, and never cleared in this class; until it is true the
     * runnable returns without touching looperViewLayout.
     */
    var started = false
        private set
    lateinit var looperViewLayout: LoopViewLayout
    val intervalMs = 3000L
    /**
     * Logical page counter that each tick pre-increments, so the first scroll asks toPagerPosition
     * for 2, the next for 3, and so on.
     */
    var currentPosition = 1
    private val handler = DelayHandler()
    // Moves the banner to the next page and schedules itself again
    private val autoScroller = object : Runnable {
        override fun run() {
            if (!started) {
                return
            }
            val recyclerViewAdapter = looperViewLayout.viewPager
            recyclerViewAdapter.setCurrentItem(looperViewLayout.toPagerPosition(++currentPosition))
            handler.postDelayed(this, intervalMs)
        }
    }

    init {
        bannerItems.addOnListChangedCallback(BannerListChangeObserver(this))

        if (lifecycleOwner != null) {
            lifecycleOwner.lifecycle?.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    // Removing the pending post stops scrolling while the owner is paused;
                    // onResume reposts it one full interval later.
                    handler.removeCallbacks(autoScroller)
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    handler.postDelayed(autoScroller,intervalMs)
                }
            })
        }
    }

    /**
     * The whole banner is one row: 1 while any item exists, 0 for an empty list so nothing is
     * drawn.
     */
    override fun getItemCount(): Int = if (bannerItems.size > 0) 1 else 0

    override fun onCreateLayoutHelper(): LayoutHelper {
        // The cast assumes the base helper is a LinearLayoutHelper and throws ClassCastException
        // otherwise; the margins and the aspect ratio then size the banner row.
        val layoutHelper = super.onCreateLayoutHelper() as LinearLayoutHelper
        layoutHelper.setMarginLeft(marginLeft)
        layoutHelper.setMarginRight(marginRight)
        layoutHelper.setMarginTop(marginTop)
        layoutHelper.setMarginBottom(marginBottom)
        layoutHelper.setAspectRatio(aspectRatio)
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        val looperViewLayout = viewHolder.findViewById<LoopViewLayout>(R.id.looperViewLayout)
        looperViewLayout.setup(BannerPageAdapter(bannerItems,loopEnabled = loopEnabled))
        val llIndicatorContainer = looperViewLayout.findViewById<View>(R.id.llIndicatorContainer)
        (llIndicatorContainer.layoutParams as FrameLayout.LayoutParams).bottomMargin = 8.dp

        // Keeps the pager's own adapter in step with later insertions, removals and changes in
        // bannerItems.
        bannerItems.addOnListChangedCallback(ListObserverAdapter(looperViewLayout.recyclerViewAdapter))

        // Without a LifecycleOwner auto-scroll never starts. With one, only the first created
        // holder becomes the scrolled looperViewLayout, and started is set before the first post
        // so the runnable may use that layout.
        if (lifecycleOwner != null && !started) {
            started = true
            this.looperViewLayout = looperViewLayout
            handler.postDelayed(autoScroller, intervalMs)
        }
        return viewHolder
    }

    override fun getLayoutId(): Int = R.layout.item_home_banner_wrap

    /**
     * Empty because the pages are filled by BannerPageAdapter, not by this outer row.
     */
    override fun render(viewHolder: BaseViewHolder, position: Int) {
    }

    class BannerPageAdapter(
        private val bannerItems: DiffObservableList<BannerItem>,
        private val pageScale: Float = 0f,
        var loopEnabled : Boolean = true
    ) :
        BaseLayoutAdapter(4) {

        /**
         * One page per banner item.
         */
        override fun getItemCount(): Int = bannerItems.size

        override fun render(viewHolder: BaseViewHolder, position: Int) {
            val item = bannerItems[position]
            // Configures the shared ImageLoader instance step by step, so the target view, URL,
            // options and 5 dp corners are all set before into starts the load; itemView must be a
            // MiddlewareView or the casts throw.
            ImageLoader.getInstance().apply {
                withView(viewHolder.itemView as MiddlewareView)
                load(item.img)
                applyOptions()
                roundedCorners(5.dp)
                into(viewHolder.itemView as MiddlewareView)
            }

            viewHolder.itemView.setOnClickListener(
                BannerItemClickListener(
                    this,
                    item
                )
            )
        }

        override fun getLayoutId(): Int = R.layout.item_home_banner
    }
}
