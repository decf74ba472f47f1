/*
 * Rebuilds the featured page each time a list of zones is delivered. The fragment's adapter list
 * is cleared, then each zone's tag_zone_id picks which section holder receives its tags and which
 * adapter is appended. The resulting list is attached to the recycler view and refresh layout
 * through fragment.creator. Sections appear on screen in zone order. Zone 1 also loads the page
 * background, and zone 10 adds no section but drives a one-time dialog and the floating activity
 * image.
 */
package com.cyvilor.cmvip.module.home

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.lifecycle.Observer
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.Zone
import com.cyvilor.cmvip.module.dialog.MainActiveDialog
import com.cyvilor.cmvip.module.vlayout.BeeLoadMoreAdapter
import com.cyvilor.cmvip.utilities.AppPreferences
import io.github.evnevan.pineapple.ImageLoaderManager

internal class FeaturedZoneObserver(internal val fragment: FeaturedFragment) :
    Observer<List<Zone>> {

    override fun onChanged(zones: List<Zone>) {
        // Both lists are emptied first, so a second delivery replaces the sections instead of
        // appending after the previous ones.
        fragment.adapters.clear()
        fragment.goodsList.clear()

        loop@ for (zone in zones) {
            // There is no else branch, so zones with any other id, such as "2" or "8", add
            // nothing.
            when (zone.tag_zone_id) {
                "1" -> {
                    // The banner is stopped before the empty check, so an empty banner zone still
                    // stops it but adds no section.
                    fragment.bannerAdapter.stopBanner()
                    // An empty banner zone is skipped, as empty zones 5, 6 and 10 are.
                    if (zone.tags_list.isEmpty()) continue@loop
                    fragment.bannerSections.setData(zone.tags_list)
                    fragment.adapters.add(fragment.bannerAdapter)
                    fragment.creator.setMaxRecycledViews(512, 1)

                    // With no context, as when the fragment is detached, the background load is
                    // skipped while the banner section is still added.
                    fragment.context?.let {
                        // the fourth parameter of the loader keeps its default
                        ImageLoaderManager.getInstance().a(it, fragment.bannerSections[0].bg_img, { bitmap: Bitmap? ->
                            if (bitmap != null) {
                                // The bitmap is cached under the first banner's bg_img, which is
                                // read again when the callback runs. The cast below needs the
                                // parent fragment to be a HomeFragment, or it throws
                                // ClassCastException.
                                fragment.bitmapCache.put(fragment.bannerSections[0].bg_img, bitmap)
                                val bitmapDrawable = BitmapDrawable(bitmap)
                                (fragment.parentFragment as HomeFragment).frameLayout.setBackgroundDrawable(bitmapDrawable)
                            }
                        })
                    }
                }
                "3" -> {
                    // Zones 3 and 4 are added even when their tags list is empty.
                    fragment.kingKongSections.setData(zone.tags_list)
                    fragment.adapters.add(fragment.kingKongAdapter)
                    fragment.creator.setMaxRecycledViews(513, 1)
                }
                "4" -> {
                    fragment.activitySections
                        .setData(zone.tags_list)
                    fragment.adapters.add(fragment.activityAdapter)
                    fragment.creator.setMaxRecycledViews(516, 1)
                }
                "5" -> {
                    if (zone.tags_list.isEmpty()) {
                        continue@loop
                    } else {
                        fragment.optimalAdapter.setMoreLabel(
                            zone.title
                        )
                        fragment.optimalAdapter.setMoreType(
                            zone.more_tags
                        )
                        fragment.optimalSections.setData(zone.tags_list)
                        fragment.adapters.add(fragment.optimalAdapter)
                        fragment.creator.setMaxRecycledViews(515, 1)
                    }
                }
                "6" -> {
                    if (zone.tags_list.isEmpty()) {
                        continue@loop
                    } else {
                        fragment.commoditySections.setData(zone.tags_list)
                        fragment.adapters.add(fragment.commodityAdapter)
                        fragment.creator.setMaxRecycledViews(517, 5)
                    }
                }
                "7" -> {
                    val tagsList = zone.tags_list
                    // Only the first tag is used. Its tag_id goes to the model, its title to the
                    // title header, and its goods_list seeds goodsAdapter, after which
                    // FeaturedGoodsObserver appends later pages. An empty list adds neither
                    // adapter.
                    if (tagsList.isNotEmpty()) {
                        fragment.model.setTagId(tagsList[0].tag_id)
                        fragment.titleData.set(tagsList[0].title)
                        fragment.adapters.add(fragment.titleAdapter)
                        fragment.creator.setMaxRecycledViews(518, 1)
                        fragment.goodsAdapter.setGoods(tagsList[0].goods_list)
                        fragment.adapters.add(fragment.goodsAdapter)
                        fragment.creator.setMaxRecycledViews(519, 10)
                    }
                }

                "10" -> {
                    if (zone.tags_list.isEmpty()) {
                        continue@loop
                    } else {
                        val section = zone.tags_list[0]
                        // 主站弹窗活动
                        if (!AppPreferences.instance.getBoolean(fragment.windowKey)) {
                            AppPreferences.instance.putBoolean(fragment.windowKey, true)
                            val dialog = MainActiveDialog.newInstance(section.img)
                            // Tapping the image jumps without dismissing the dialog; only the
                            // close button dismisses it.
                            dialog.setClickCallback { view ->
                                when (view.id) {
                                    R.id.ivActive -> {
                                        fragment.handleJump(section)
                                    }
                                    R.id.ivClose -> {
                                        dialog.dismiss()
                                    }
                                }
                            }
                            dialog.show(fragment.requireFragmentManager(), fragment::class.java.name)
                        }

                        // Any value other than "2", null included, hides the image.
                        if (zone.appindex_ad_closetype == "2") {
                            fragment.activityImage.visibility = View.VISIBLE
                        } else {
                            fragment.activityImage.visibility = View.GONE
                        }

                        ImageLoaderManager.getInstance().load(fragment.activityImage, section.bg_img) {
                            setCrossFade(true)
                        }
                        // The click goes through FeaturedItemClickListener to fragment.handleJump
                        // with this same section.
                        fragment.activityImage.setOnClickListener(FeaturedItemClickListener(section, this))
                    }
                }
            }
        }

        // This setup runs even when no zone matched, and then attaches an empty adapter list.
        fragment.creator.setLoadMoreAdapterClass(BeeLoadMoreAdapter::class.java)
        fragment.creator.enableRefresh()
        fragment.creator.enableLoadMore()

        fragment.creator.setModel(
            fragment.model
        )
        fragment.creator.attach(
            fragment.adapters,
            fragment.recyclerView,
            fragment.refreshLayout
        )

        fragment.creator.loadController().loadMoreEnabled().set(true)
        // Set after attach on every delivery, so each rebuild resets the pager to 2 whatever page
        // was reached before.
        fragment.creator.loadController().pager.value = 2
    }
}
