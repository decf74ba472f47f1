/*
 * Provides a single square row that holds an auto-scrolling image pager built on LoopViewLayout.
 * onCreateViewHolder wires the pager, an image adapter over the images list and a page label, then
 * sets isAttached. LoopAutoScrollTask reads isAttached, looperViewLayout, currentPosition, handler
 * and intervalMillis from this object, moves the pager one step and posts itself again. On
 * lifecycle pause the task is removed from the handler, and on resume it is posted again after
 * intervalMillis.
 */
package com.cyvilor.cmvip.module.vlayout

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.ImageLoader
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.adapter.BaseDelegateAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.observer.ListObserverAdapter
import io.github.evnevan.android.utilities.TaskHandler
import io.github.evnevan.android.widget.LoopViewLayout
import io.github.evnevan.pineapple.MiddlewareView
import io.github.evnevan.pineapple.SquaredMiddlewareView

class LooperDelegate(
    private val activity: Activity,
    internal val images: DiffObservableList<String>,
    private val viewPool: RecyclerView.RecycledViewPool,
    private val lifecycleOwner: LifecycleOwner
) : BaseDelegateAdapter() {
    /**
     * Stays false until onCreateViewHolder has assigned looperViewLayout; the scroll task checks
     * it first because reading the lateinit property before then throws.
     */
    var isAttached = false

    /**
     * Holds the pager from the most recently created view holder; each call to onCreateViewHolder
     * replaces it.
     */
    lateinit var looperViewLayout: LoopViewLayout

    init {
        // stop auto scrolling while paused, restart it on resume
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                handler.removeCallbacks(scrollTask)
            }

            @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
            fun onResume() {
                handler.postDelayed(scrollTask, intervalMillis)
            }
        })
    }

    /**
     * 自动轮播时长间隔
     */
    val intervalMillis = 2000L

    /**
     * Starts at 1 and is pre-incremented on each scroll step before toPagerPosition maps it, so
     * the first automatic step passes 2.
     */
    var currentPosition: Int = 1

    internal val handler = TaskHandler()

    private val scrollTask = LoopAutoScrollTask(this)

    override fun onCreateLayoutHelper(): LayoutHelper {
        return super.onCreateLayoutHelper().apply {
            // The cast assumes the base helper is a LinearLayoutHelper; an aspect ratio of 1 keeps
            // the row square.
            this as LinearLayoutHelper
            setAspectRatio(1f)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        val rootView = viewHolder.itemView

        val layout = rootView.findViewById<LoopViewLayout>(R.id.looperViewLayout)
        val tvLabel = rootView.findViewById<TextView>(R.id.tvLabel)

        looperViewLayout = layout

        looperViewLayout.setAdapter(LooperImageAdapter(images), viewPool)

        val loopIndicatorContainer = looperViewLayout.findViewById<View>(R.id.llIndicatorContainer)
        // The layout's own indicator container is hidden, and tvLabel shows the position through
        // LoopPageChangeListener instead.
        loopIndicatorContainer.visibility = View.GONE

        looperViewLayout.viewPager.addOnPageChangeListener(LoopPageChangeListener(this, tvLabel))
        isAttached = true
        return viewHolder
    }

    class LooperImageAdapter(private val items: DiffObservableList<String>) : RecyclerView.Adapter<BaseViewHolder>() {
        init {
            items.addOnListChangedCallback(ListObserverAdapter(this))
        }

        override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
            val imageLoader = ImageLoader.getInstance()
            imageLoader.withView(viewHolder.itemView as MiddlewareView)
            imageLoader.load(items[position])
            imageLoader.applyOptions()
            imageLoader.into(viewHolder.itemView as MiddlewareView)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(viewParent: ViewGroup, viewType: Int): BaseViewHolder {
            val context = viewParent.context
            // Each page is as wide as the screen, taken from the app context's display metrics,
            // whatever the parent's width.
            val view = SquaredMiddlewareView(context)

            val resources = Fast4Android.CONTEXT.resources
            val value = resources.displayMetrics.widthPixels

            view.layoutParams = ViewGroup.LayoutParams(value, ViewGroup.LayoutParams.WRAP_CONTENT)

            return BaseViewHolder(view)
        }

        override fun getItemViewType(position: Int): Int {
            return 21
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 20
    }

    override fun getLayoutId(): Int {
        return R.layout.item_good_detail_looper
    }

    /**
     * Nothing is bound per position: the setup happens in onCreateViewHolder, and the pager's
     * adapter follows the images list.
     */
    override fun render(viewHolder: BaseViewHolder, position: Int) {
    }

    override fun getItemCount(): Int {
        return 1
    }
}
