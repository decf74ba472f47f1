/*
 * A grid section of category tiles, each with an image and a name, backed by an observable list. A
 * callback registered on the list at construction follows its changes. The grid is sized from
 * spanCount and the list size. A tile click goes to a HomeTagClickListener that holds this adapter
 * and the tile's category. openCategory chooses a destination from the category's type.
 */
package com.cyvilor.cmvip.module.vlayout

import android.widget.TextView
import androidx.databinding.ObservableList
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.Category
import com.cyvilor.cmvip.utilities.ImageLoader
import com.cyvilor.cmvip.utilities.Navigator
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.adapter.r
import io.github.evnevan.android.b.d_2
import io.github.evnevan.android.utilities.g_2
import io.github.evnevan.pineapple.MiddlewareView

class CategoryTagAdapter(
    private val tagList: ObservableList<Category>,
    private val spanCount: Int = 5,
    val spacing: Int = 0
) : h_2(2) {

    init {
        tagList.addOnListChangedCallback(d_2(this))
    }

    override fun getItemCount(): Int {
        return tagList.size
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // The helper takes tagList.size at creation. With the defaults, 7 tags give a row of 5 and
        // a row of 2. Auto-expand is off, so the 2 tiles in the last row are not stretched to fill
        // it.
        return GridLayoutHelper(spanCount, tagList.size).apply {
            setAutoExpand(false)
        }
    }

    internal fun openCategory(category: Category) {
        // "jd" only calls g_2.b with a fixed message. "pdd" and "goodlist" open tag screens using
        // id.toInt(). "h5" opens a web view with linkurl. An empty type searches by category. Any
        // other type does nothing.
        when {
            category.type == "jd" -> g_2.b("敬请期待")

            category.type == "pdd" -> {
                Navigator.openPddSearchByTag(category.id.toInt(), category.name)
            }

            category.type == "goodlist" -> {
                Navigator.openGoodListByTag(category.id.toInt(), category.name)
            }

            category.type == "h5" -> {
                Navigator.openWebview(category.name, category.linkurl, "search_good", category.itemParam)
            }

            category.type.isEmpty() -> {
                Navigator.openSearchByCategory(category.id.toInt(), category.name)
            }
        }
    }

    override fun render(holder: r, position: Int) {
        val category = tagList[position]

        val ivImg = holder.a<MiddlewareView>(R.id.ivImg)
        // The shared loader is given the view, the image source and the options, and then the
        // target, in that order.
        val imageLoader = ImageLoader.getInstance()
        imageLoader.withView(ivImg)
        imageLoader.load(category.img)
        imageLoader.applyOptions()
        imageLoader.into(ivImg)

        holder.a<TextView>(R.id.tvText).text = category.name

        // Each bind sets a new listener for this position's category, replacing the one a recycled
        // view held.
        holder.itemView.setOnClickListener(HomeTagClickListener(this, category))
    }

    override fun getLayoutId(): Int {
        return R.layout.item_home_tag
    }

    companion object
}
