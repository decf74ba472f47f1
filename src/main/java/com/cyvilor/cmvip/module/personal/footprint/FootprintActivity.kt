/*
 * Shows the user's browsing history as a three-column grid of goods split into blocks under date
 * headers. FootprintActivity sets up the RecyclerView, then requests the history. BrowseSubscriber
 * flattens the response into one list of date Strings, each followed by its ItemListItem goods. It
 * then either switches the page state to no-data or passes the list to userBrowses, which diffs it
 * with FootprintDiffCallback and notifies FootprintAdapter. The adapter picks each element's view
 * type from its class, and the span lookup and the item decoration both reuse that type to lay out
 * headers and space goods by column.
 */
package com.cyvilor.cmvip.module.personal.footprint

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.user.ItemListItem
import com.cyvilor.cmvip.data.entity.user.UserBrowseItem
import com.cyvilor.cmvip.api.PersonalApi
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.utilities.SpanUtils
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.databinding.ListObserverAdapter
import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.ViewIdDelegate
import io.github.evnevan.android.ext.dp
import io.github.evnevan.android.ext.ComponentExt.getComponent
import io.github.evnevan.android.ext.sp
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pineapple.ImageLoaders
import io.github.evnevan.pineapple.MiddlewareView
import io.github.evnevan.pomelo.BaseSubscriber
import io.github.evnevan.pomelo.ServiceProvider
import java.io.IOException

@StatusColor(value = R.color.ui_colorWhite, isDarkMode = true, isFitSystem = true, isTrans = true)
class FootprintActivity : AbstractSwipeBackActivity<ViewDataBinding>() {
    override fun getResId(): Int = R.layout.activity_footprint
    /**
     * Controls which page state pageStateLayout shows. BrowseSubscriber reads it in both
     * callbacks, so it must be assigned before any response can arrive.
     */
    lateinit var pageStateObservable: PageStateController
    val titleBar: UITitleBar by ViewIdDelegate(R.id.titleBar)
    val recyclerView: RecyclerView by ViewIdDelegate(R.id.recyclerView)
    val pageStateLayout: PageStateLayout by ViewIdDelegate(R.id.pageStateLayout)

    private val personalService: PersonalApi by lazy(PersonalServiceFactory)

    /**
     * Holds Strings as date headers and ItemListItem goods, in display order. Any other element
     * type gets view type -1, which onCreateViewHolder rejects.
     */
    private val userBrowses = DiffObservableList<Any>(FootprintDiffCallback())

    override fun initVariables(savedInstanceState: Bundle?) {
        setupRecyclerView()

        // Assigned before the request is subscribed, so the lateinit field is set when
        // BrowseSubscriber reads it. It stays in LOADING until a result or an error replaces it.
        pageStateObservable = PageStateController(pageStateLayout, PageState.LOADING)
        personalService
            .fetchUserBrowse(NetworkServiceProvider.requestParams("type" to "mobile"))
            .compose(NetworkServiceProvider.bindLifecycle(this))
            .subscribe(BrowseSubscriber(this))
    }

    private fun setupRecyclerView() {
        // Three columns: a good takes one span and a header takes all three, through
        // FootprintSpanSizeLookup.
        val layoutManager = GridLayoutManager(ComponentManager.getAppContext(), 3)

        val adapter = FootprintAdapter(userBrowses)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
        // The decoration and the span lookup both ask this adapter for view types, so they must
        // get the same instance that is backed by userBrowses.
        val itemDecoration = FootprintItemDecoration(adapter)
        recyclerView.addItemDecoration(itemDecoration)
        layoutManager.spanSizeLookup = FootprintSpanSizeLookup(adapter)
    }

    class FootprintAdapter(
        private val items: ObservableList<Any>
    ) : RecyclerView.Adapter<BaseViewHolder>() {

        init {
            // Adds a list-changed callback that wraps this adapter, so changes to items, such as
            // those made by userBrowses.update, reach the adapter as notifications.
            items.addOnListChangedCallback(ListObserverAdapter(this))
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): BaseViewHolder {
            return when (type) {
                ITEM_TYPE_NORMAL_ITEM -> {
                    val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_footprint, viewGroup, false)
                    BaseViewHolder(view)
                }
                ITEM_TYPE_HOLDER_ITEM -> {
                    val textView = TextView(viewGroup.context).apply {
                        val padding = 12.dp
                        setPadding(padding, padding, padding, padding)
                        // 12.sp is already a pixel value, hence COMPLEX_UNIT_PX.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, 12.sp.toFloat())
                        setTextColor(
                            ContextCompat.getColor(
                                ComponentManager.getAppContext(),
                                R.color.ui_undefined_666666
                            )
                        )
                    }
                    BaseViewHolder(textView)
                }
                else -> {
                    // Reached for view type -1, that is, an element that is neither a String nor
                    // an ItemListItem.
                    throw IllegalArgumentException("not support item type")
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(viewHolder: BaseViewHolder, i: Int) {
            when (getItemViewType(i)) {
                ITEM_TYPE_NORMAL_ITEM -> {
                    val item: ItemListItem = items[i] as ItemListItem

                    val ivGoodIcon = viewHolder.itemView.findViewById<MiddlewareView>(R.id.ivGoodIcon)
                    ImageLoaders.getInstance().load(ivGoodIcon, item.smallPic)

                    // Builds two segments: the label in the content color, then the ¥ sale price
                    // at 12sp in the accent color.
                    val spannableText = SpanUtils(ComponentManager.getAppContext())
                        .append("券后价")
                        .setForegroundColor(
                            ContextCompat.getColor(
                                ComponentManager.getAppContext(),
                                R.color.ui_text_content
                            )
                        )
                        .append("¥${item.salePrice}")
                        .setFontSize(12.sp.toInt())
                        .setForegroundColor(
                            ContextCompat.getColor(
                                ComponentManager.getAppContext(),
                                R.color.ui_colorAccent
                            )
                        )
                        .create()
                    viewHolder.setText(R.id.tvContent, spannableText)

                    viewHolder.setText(R.id.tvVoucher, "¥${item.couponPrice}")

                    // The listener is replaced on every bind, so a recycled holder opens the good
                    // it currently shows.
                    viewHolder.itemView.setOnClickListener {
                        Navigator.openGoodDetailWithProject(item.id, "", 2)
                    }
                }

                ITEM_TYPE_HOLDER_ITEM -> {
                    (viewHolder.itemView as TextView).text = items[i] as String
                }
                else -> {
                    throw IllegalArgumentException("not support item type")
                }
            }
        }

        /**
         * The type comes from the element's class and is not stored. FootprintSpanSizeLookup uses
         * the returned number directly as a span size, so 1 and 3 must stay equal to the spans a
         * good and a header take.
         */
        override fun getItemViewType(i: Int): Int {
            val item = items[i]
            return when (item) {
                is String -> ITEM_TYPE_HOLDER_ITEM
                is ItemListItem -> ITEM_TYPE_NORMAL_ITEM
                else -> -1
            }
        }

        companion object {
            /**
             * 正常的item
             */
            private const val ITEM_TYPE_NORMAL_ITEM = 1
            /**
             * holder 指示器
             */
            private const val ITEM_TYPE_HOLDER_ITEM = 3
        }
    }

    class BrowseSubscriber(private val activity: FootprintActivity) : BaseSubscriber<BaseResponse<List<UserBrowseItem>?>>() {
        override fun onSuccess(t: BaseResponse<List<UserBrowseItem>?>) {
            // Example: [{date "Mon", itemList [a, b]}, {date "Tue", itemList null}] becomes
            // ["Mon", a, b, "Tue"]. A date with no items still adds a header, and null data gives
            // an empty list.
            val result = t.data.let {
                val data = mutableListOf<Any>()
                it?.forEach {
                    // This shows as a header only if date is a String, because getItemViewType
                    // recognises no other header type.
                    data.add(it.date)
                    it.itemList?.forEach {
                        data.add(it)
                    }
                }
                data
            }
            // An empty result switches to NO_DATA without calling update, so userBrowses keeps
            // whatever it held before.
            if (result.isEmpty()) {
                activity.pageStateObservable.set(PageState.NO_DATA)
            } else {
                activity.pageStateObservable.set(PageState.ORIGIN)
                activity.userBrowses.update(result)
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // An IOException maps to NO_NETWORK, and every other error maps to LOAD_ERROR.
            if (throwable is IOException) {
                activity.pageStateObservable.set(PageState.NO_NETWORK)
            } else {
                activity.pageStateObservable.set(PageState.LOAD_ERROR)
            }
        }
    }

    class FootprintSpanSizeLookup(private val adapter: FootprintAdapter) : GridLayoutManager.SpanSizeLookup() {
        // The view type doubles as the span size: goods take 1 column, date headers the whole row of 3.
        override fun getSpanSize(position: Int): Int {
            return adapter.getItemViewType(position)
        }
    }

    class FootprintItemDecoration(private val adapter: FootprintAdapter) : RecyclerView.ItemDecoration() {
        /**
         * Set to the nearest header above each good before its offsets are computed, so its
         * column is counted from that header.
         */
        private var lastHeaderPosition: Int = 0

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition

            // Offsets depend on the column of the item within the block after the last date header.
            if (adapter.getItemViewType(position) == ITEM_TYPE_NORMAL_ITEM) {
                var headerPosition = position - 1
                // Walks back to the nearest header. The loop never tests index 0, so index 0 is
                // taken as the header when no other is found. That matches a list whose first
                // element is a date.
                while (headerPosition > 0 && adapter.getItemViewType(headerPosition) != ITEM_TYPE_HOLDER_ITEM) {
                    headerPosition--
                }
                lastHeaderPosition = headerPosition
                // realIndex is the good's 1-based place in its block. Example with a header at 4:
                // the good at 5 has block index 0, so it is the first column with a right gap
                // only. The good at 6 is the middle column with gaps on both sides. The good at 7
                // has realIndex 3, so it is the third column with a left gap only. Every good gets
                // 2dp below.
                val realIndex = (position - lastHeaderPosition - 1) + 1
                if (realIndex % 3 == 0) {
                    outRect.set(2.dp, 0, 0, 2.dp)
                } else if ((position - lastHeaderPosition - 1) % 3 == 0) {
                    outRect.set(0, 0, 2.dp, 2.dp)
                } else {
                    outRect.set(2.dp, 0, 2.dp, 2.dp)
                }
            } else {
                // Headers span the whole row and get no offset.
                lastHeaderPosition = position
                outRect.set(0, 0, 0, 0)
            }
        }
    }

    /**
     * userBrowses uses this to diff its old list against the new one in update.
     */
    private class FootprintDiffCallback : DiffUtil.ItemCallback<Any>() {
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(preItem: Any, curItem: Any): Boolean {
            return when {
                preItem is String && curItem is String -> preItem == curItem
                preItem is ItemListItem && curItem is ItemListItem -> preItem == curItem
                else -> false
            }
        }

        override fun areItemsTheSame(preItem: Any, curItem: Any): Boolean {
            return when {
                preItem is String && curItem is String -> preItem == curItem
                // Goods are matched by id, so a good whose fields changed counts as the same item
                // with new contents. A String and an ItemListItem never match.
                preItem is ItemListItem && curItem is ItemListItem -> preItem.id == curItem.id
                else -> false
            }
        }
    }

    /**
     * Copies of FootprintAdapter's constants, which FootprintItemDecoration compares against the
     * adapter's types. Both copies must keep equal values.
     */
    companion object {
        /**
         * 正常的item
         */
        private const val ITEM_TYPE_NORMAL_ITEM = 1
        /**
         * holder 指示器
         */
        private const val ITEM_TYPE_HOLDER_ITEM = 3
    }
}

/**
 * Implements () -> PersonalApi so it can be passed to lazy; the service is looked up on first access
 * of personalService.
 */
private object PersonalServiceFactory: () -> PersonalApi {
    /**
     * Runs only on the first read of personalService. lazy keeps the returned PersonalApi for
     * every later read.
     */
    override fun invoke(): PersonalApi {
        return getComponent(ServiceProvider::class.java).create(PersonalApi::class.java)
    }

}
