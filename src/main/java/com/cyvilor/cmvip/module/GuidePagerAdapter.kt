/*
 * Supplies one full-size, center-cropped ImageView per guide image, adding it to the pager
 * container and removing it when the page is destroyed. Each view carries a click listener bound
 * to its own position.
 */
package com.cyvilor.cmvip.module

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

class GuidePagerAdapter(
    internal val activity: GuideActivity
) : PagerAdapter() {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(activity)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // -1 for width and height is MATCH_PARENT, so each image fills the page.
        imageView.layoutParams = ViewGroup.MarginLayoutParams(-1, -1)
        imageView.setImageResource(activity.guideImages[position])
        imageView.setOnClickListener(GuidePageClickListener(this, position))
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return activity.guideImages.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the view itself as the page key, so plain equality matches a
        // page to its view.
        return view == obj
    }
}
