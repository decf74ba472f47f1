/*
 * Lists the sections of one fixed tag zone in pages, with pull-to-refresh and load-more, plus a
 * back button and a search field that opens SearchActivity. initVariables binds the page state
 * layout to SectionListModel and asks for the first page. It then observes the model's sections
 * LiveData and feeds each non-empty reply into SectionAdapter. pageIndex tracks the next page to
 * request: refresh resets it to 1, load-more sends it, and each non-empty reply moves it on. Each
 * row shows an image, title, description, jump text and a month-day date, and a tap hands the row
 * to JumpManager.
 */
package com.cyvilor.cmvip.module.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.utilities.JumpManager
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pineapple.ImageLoaderHolder
import io.github.evnevan.pineapple.MiddlewareView
import java.text.SimpleDateFormat

@SuppressLint("Registered")
@StatusColor(value = R.color.white, isFitSystem = true, isTrans = true, isDarkMode = true)
class SectionListActivity : AbstractActivity<ViewDataBinding>() {

    private val backImage: ImageView by FindViewById(R.id.img_back)
    private val searchTxt: TextView by FindViewById(R.id.txt_search)
    private val searchEdit: TextView by FindViewById(R.id.edit_search)

    /**
     * Sent as tag_zone_id with every request, whether first page, refresh or load-more.
     */
    private val zoneId: String = "5"
    /**
     * Example: refresh sets 1, a page-1 reply replaces the rows and makes it 2, and load-more then
     * asks for page 2. A non-empty reply to that appends and makes it 3, while an empty reply
     * leaves it at 2, so the same page is asked for again.
     */
    private var pageIndex: Int = 1

    private val recyclerView: RecyclerView by FindViewById(R.id.recyclerview)
    private val smartLayout: SmartRefreshLayout by FindViewById(R.id.smartlayout)

    private lateinit var adapter: SectionAdapter

    private val pageStateLayout: PageStateLayout by FindViewById(R.id.pageStateLayout)

    private val model: SectionListModel by lazy{
        SectionListModel(
            this
        )
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // Must run before requestSections, because the model's reply handlers use the page state
        // controller created here.
        model.bindPageState(pageStateLayout, PageState.ORIGIN)
        model.requestSections(tag_zone_id = zoneId)

        searchTxt.setOnClickListener {
            val view = SearchActivity.TRANSITION_SEARCH

            // The search text view is shared with SearchActivity under the TRANSITION_SEARCH name,
            // so it carries over into the next screen's transition.
            val options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(this, searchTxt, view)
            ActivityCompat.startActivity(
                this as Context, Intent(
                    this,
                    SearchActivity::class.java
                ), options.toBundle())
        }
        backImage.setOnClickListener {
            finish()
        }

        pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable)

        // Empty emissions are ignored. The first page replaces the rows, a later one is appended,
        // and pageIndex moves on to the page after it. Every reply ends the refresh or load-more.
        model.sections.observe(this) {
            if (it.isNotEmpty()) {
                if (pageIndex == 1) adapter.replaceSections(it) else adapter.addSections(it)
                pageIndex++
            }
            smartLayout.finishRefresh()
            smartLayout.finishLoadMore()
        }

        smartLayout.setOnRefreshListener {
            pageIndex = 1
            model.requestSections(zoneId)
        }
        findViewById<SmartRefreshLayout>(R.id.smartlayout).setOnLoadMoreListener {
            model.requestSections(zoneId, page = pageIndex)
        }

        // adapter is lateinit, so it has to be set before the first reply reaches the sections
        // observer above.
        adapter = SectionAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun getResId(): Int {
        return R.layout.activity_sectionlist
    }

    class SectionAdapter : RecyclerView.Adapter<SectionAdapter.SectionViewHolder>() {

        private val sections = arrayListOf<Section>()

        /**
         * Null or empty input appends nothing but still notifies, so the rows stay as they were.
         */
        fun addSections(sections: List<Section>?) {
            if (!sections.isNullOrEmpty()) {
                this.sections.addAll(sections)
            }
            notifyDataSetChanged()
        }

        /**
         * Clearing first means a null or empty page leaves the list empty.
         */
        fun replaceSections(sections: List<Section>?) {
            this.sections.clear()
            if (!sections.isNullOrEmpty()) {
                this.sections.addAll(sections)
            }
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return sections.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SectionViewHolder {
            val context = parent.context
            val view = LayoutInflater.from(
                context.applicationContext
            ).inflate(R.layout.item_section, parent, false)

            return SectionViewHolder(view)
        }

        /**
         * Looks each view up once per holder, so binding only sets values.
         */
        class SectionViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
            val image : MiddlewareView = itemview.findViewById(R.id.iv_banner)
            val titleTxt: TextView = itemview.findViewById(R.id.txt_title)
            val descTxt: TextView = itemview.findViewById(R.id.txt_desc)
            val nameTxt: TextView = itemview.findViewById(R.id.txt_name)
            val timeTxt: TextView = itemview.findViewById(R.id.txt_time)
            val line: View = itemview.findViewById(R.id.view)
        }

        @SuppressLint("SimpleDateFormat")
        override fun onBindViewHolder(
            holder: SectionViewHolder,
            position: Int
        ) {
            val listBean = sections[position]
            val loader: ImageLoaderHolder = ImageLoaderHolder.getInstance()
            loader.showImageView(holder.image, listBean.img)
            holder.titleTxt.text = listBean.title
            holder.descTxt.text = listBean.desc
            holder.nameTxt.text = listBean.jump_desc
            // The divider view is shown only when jump_desc gives non-empty text.
            if (holder.nameTxt.text.isNullOrEmpty()) {
                holder.line.visibility = View.GONE
            } else {
                holder.line.visibility = View.VISIBLE
            }
            // createtime is taken as seconds since the epoch and scaled to milliseconds. For
            // example, 86400 becomes 86400000 ms and prints as the month and day one day after the
            // epoch in the device time zone.
            listBean.createtime?.let {
                val format = SimpleDateFormat("MM-dd").format(it.toLong() * 1000)
                holder.timeTxt.text = format
            }
            // The listener captures this row's bean, and a later rebind sets a new listener with
            // the new row's bean.
            holder.itemView.setOnClickListener {
                JumpManager.instance.jump(listBean)
            }
        }
    }
}
