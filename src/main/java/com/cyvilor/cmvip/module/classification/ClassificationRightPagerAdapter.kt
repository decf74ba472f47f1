/*
 * Supplies one page per parent category to the vertical pager, building each page fresh on demand.
 * A page shows an optional banner image from the category's first banner, which opens that banner
 * when tapped. Below it, the child categories are laid out through a DelegateAdapter holding a
 * single CategoryTagAdapter.
 */
package com.cyvilor.cmvip.module.classification

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.Category
import com.cyvilor.cmvip.data.entity.home.ParentCategory
import com.cyvilor.cmvip.module.vlayout.CategoryTagAdapter
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.pineapple.ImageLoaderManager as ImageLoaderHolder
import io.github.evnevan.pineapple.ImageOptions
import io.github.evnevan.pineapple.MiddlewareView

class ClassificationRightPagerAdapter(
        private val tagList: List<ParentCategory>
) : PagerAdapter() {

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return tagList.size
    }

    /**
     * instantiateItem returns the page view itself as the key, so identity here is plain equality.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val parentCategory = tagList[position]
        val view = LayoutInflater.from(ComponentManager.getAppContext()).inflate(R.layout.item_classification_right, container, false)

        val recyclerview = view.findViewById<RecyclerView>(R.id.rvRight)
        val imageView = view.findViewById<MiddlewareView>(R.id.ivRight1)

        val virtualLayoutManager = VirtualLayoutManager(ComponentManager.getAppContext())
        val delegateAdapter = DelegateAdapter(virtualLayoutManager)
        recyclerview.setLayoutManager(virtualLayoutManager)

        // The category with id "-1" gets a span count of 2; any other id, such as "7", gets 1.
        val spanCount = if (parentCategory.id == "-1") {
            2
        } else {
            1
        }

        // A null or empty banner list hides the image entirely, so no click listener is attached.
        if (parentCategory.bannerList.isNullOrEmpty()) {
            imageView.setVisibility(View.GONE)
        } else {
            val section = parentCategory.bannerList.first()
            // Empty image text falls back to the bundled placeholder; otherwise the image is
            // loaded from its value. Both are center-cropped.
            if (TextUtils.isEmpty(section.img)) {
                ImageLoaderHolder.getInstance()
                    .load(imageView, R.mipmap.ui_ic_banner_temp) {
                        scaleType = ImageOptions.ScaleType.CENTER_CROP
                    }
            } else {
                ImageLoaderHolder.getInstance()
                    .showImageView(imageView, section.img) {
                        scaleType = ImageOptions.ScaleType.CENTER_CROP
                    }
            }
            imageView.setVisibility(View.VISIBLE)
            imageView.setOnClickListener(SectionClickListener(section))
        }

        // With no child categories the recycler view gets no adapter and shows nothing.
        if (!parentCategory.sublist.isNullOrEmpty()) {
            val sublist = ObservableArrayList<Category>()
            sublist.addAll(parentCategory.sublist)
            delegateAdapter.addAdapter(CategoryTagAdapter(sublist, 3, spanCount))
            recyclerview.setAdapter(delegateAdapter)
        }
        // The pager expects instantiateItem to add the view itself, and destroyItem removes it
        // again.
        container.addView(view)
        return view
    }
}
