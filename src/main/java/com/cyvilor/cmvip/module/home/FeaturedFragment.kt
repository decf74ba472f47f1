/*
 * Shows the featured home tab: a refreshable recycler list whose adapters each wrap one observable
 * section list or field, plus a banner whose paging drives the parent HomeFragment's background
 * and a wave reveal. Setup asks the model for zone goods, observes its zone and goods results, and
 * builds every adapter around the lists declared as fields. Both banner callbacks read and fill
 * bitmapCache, keyed by image URL, so a background image is loaded once and then reused.
 * scrollState and dragStartOffset carry drag state between ViewPager callbacks, and the parent
 * fragment must be a HomeFragment or its casts throw.
 */
package com.cyvilor.cmvip.module.home

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.databinding.ViewDataBinding
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.vlayout.DelegateAdapter
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.common.Creator
import com.cyvilor.cmvip.data.entity.GoodsResponse
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.module.MainActivity
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import com.cyvilor.cmvip.module.vlayout.ActivityDelegate
import com.cyvilor.cmvip.module.vlayout.SectionBannerAdapter
import com.cyvilor.cmvip.module.vlayout.CommodityAdapter
import com.cyvilor.cmvip.module.vlayout.KingKongDelegate
import com.cyvilor.cmvip.module.vlayout.HomeGoodsAdapter
import com.cyvilor.cmvip.module.vlayout.RecommendTitleAdapter
import com.cyvilor.cmvip.module.vlayout.YouxuanAdapter
import com.cyvilor.cmvip.utilities.JumpManager
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.cyvilor.cmvip.widget.WaveView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.github.evnevan.android.core.AbstractFragment as e_2
import io.github.evnevan.android.ext.ViewIdDelegate as b_2
import io.github.evnevan.android.widget.PageState as h_2
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.pineapple.ImageLoaderManager
import io.github.evnevan.pineapple.MiddlewareView

import io.github.evnevan.android.collections.DiffObservableList
import java.util.ArrayList
import java.util.HashMap

import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

class FeaturedFragment : e_2<ViewDataBinding>(),
    MainActivity.TabMarker,ViewPager.OnPageChangeListener {
    private val pageStateLayout: PageStateLayout by b_2(R.id.home_pagelayout)

    val refreshLayout: SmartRefreshLayout by b_2(R.id.home_refresh_layout)

    val recyclerView: RecyclerView by b_2(R.id.home_recyclerview)

    val activityImage: MiddlewareView by b_2(R.id.img_activity)

    private val ivTopButton: ImageView by b_2(R.id.ivTopButton)
    val adapters = ArrayList<DelegateAdapter.Adapter<*>>()

    //滚动状态 在page滚动的时候 记录page的滚动状态
    private var scrollState = 0

    var isAutoScrollEnabled = true

    private var lastPositionOffset = -1F

    /**
     * Re-evaluates the top button whenever visibility changes; the isAdded check keeps it from
     * touching view-bound properties before the fragment is attached.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isAdded) {
            updateTopButtonVisibility()
        }
    }

    /**
     * 用于记录一次drag的起始偏移量
     */
    private var dragStartOffset = -1F
    val goodsList = ArrayList<GoodsResponse.Goods>()

    /**
     * Maps an image URL to its bitmap; entries are added by the load callbacks and never removed
     * here.
     */
    val bitmapCache = HashMap<String, Bitmap>()
    val windowKey = "show_window"
    /**
     * Each list below feeds one adapter built during setup; the callback passed in decides how
     * updates to that list are diffed.
     */
    val bannerSections = DiffObservableList<Section>(
        SectionEqualityCallback()
    )
    val kingKongSections = DiffObservableList<Section>(
        SectionDiffCallback2()
    )
    val titleData = ObservableField<String>()
    val activitySections = DiffObservableList<Section>(SectionItemCallback())
    val optimalSections = DiffObservableList<Section>(
        SectionDiffCallback()
    )
    val commoditySections = DiffObservableList<Section>(SectionReversedCallback())

    /**
     * Created lazily by HomeFeaturedModelProvider on first access.
     */
    val model: HomeFeaturedModel by lazy(HomeFeaturedModelProvider(this))
    override fun c(): Int {
        return layoutId
    }

    /**
     * Shows the button only while the list can still scroll up, meaning it is not at the top;
     * INVISIBLE keeps the button's layout space.
     */
    fun updateTopButtonVisibility() {
        if (recyclerView.canScrollVertically(-1)) {
            ivTopButton.visibility = View.VISIBLE
        } else {
            ivTopButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Assigned during view setup; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityAdapter: ActivityDelegate
    lateinit var titleAdapter: RecommendTitleAdapter
    lateinit var optimalAdapter: YouxuanAdapter
    lateinit var kingKongAdapter: KingKongDelegate
    lateinit var goodsAdapter: HomeGoodsAdapter
    lateinit var commodityAdapter: CommodityAdapter

    lateinit var bannerAdapter: SectionBannerAdapter

    /**
     * Slides the activity image over 500 ms. With true it moves from 160 px to the right back to
     * its resting place; with false it moves 160 px out to the right.
     */
    fun animateImageView(start: Boolean) {
        val animator: ObjectAnimator
        if (start) {
            animator = ObjectAnimator.ofFloat(activityImage, "translationX", 160f, 0f)

        } else {
            animator = ObjectAnimator.ofFloat(activityImage, "translationX", 0f, 160f)
        }
        animator.apply {
            duration = 500
        }
        animator.start()
    }

    /**
     * Routes a section tap by its jump_type string: "1" opens a native page, "2" an external app,
     * "3" a web page, and "4" calls recordSearch with the program ghid and path. Any other value
     * does nothing.
     */
    fun handleJump(section: Section) {
        when (section.jump_type) {
            "1" -> {//native 页面
                // A native jump is skipped when the page params are null.
                section.internal_app_pageparams?.let {
                    JumpManager.instance.jumpToNative(
                        section.internal_app_pagetype,
                        section.tag_id, it, section.title.toString()
                    )
                }
            }
            "2" -> {//外部应用跳转
                // An external jump is skipped when no path is given.
                section.external_app_path?.let {
                    JumpManager.instance
                        .openPageByType(section.external_app_type, it)
                }
            }
            "3" -> {//H5页面
                // toString turns a null url, title or param into the text "null" instead of
                // failing.
                JumpManager.instance.openWebPage(
                    section.h5_url.toString(),
                    section.title.toString(),
                    params = section.h5_tabao_param.toString()
                )
            }
            "4" -> {//小程序跳转
                JumpManager.instance
                    .recordSearch(section.program_ghid, section.program_path)
            }
        }
    }

    private lateinit var waveView: WaveView

    lateinit var creator: Creator

    @SuppressLint("CheckResult")
    override fun a(@NotNull container: View, @Nullable savedInstanceState: Bundle?) {
        // Transparent so that the parent's frame layout background, swapped by the banner
        // callbacks, shows through.
        container.setBackgroundColor(Color.TRANSPARENT);
        updateTopButtonVisibility()
        // Requests goods for these zone ids right away; results come back through the goods
        // observer registered below.
        model.loadZoneGoods("1,2,3,4,5,6,7,10")
        // The banner scroll callbacks use this wave view, so it must be set before they can fire.
        waveView = (parentFragment as HomeFragment).waveview
        ivTopButton.setOnClickListener(FeaturedScrollTopClickListener(this))
        recyclerView.addOnScrollListener(FeaturedScrollListener(this))
        creator =
            Creator(b())
        goodsAdapter = HomeGoodsAdapter()
        titleAdapter =
            RecommendTitleAdapter(
                titleData
            )
        optimalAdapter =
            YouxuanAdapter(
                optimalSections
            )
        kingKongAdapter =
            KingKongDelegate(
                kingKongSections
            )

        activityAdapter =
            ActivityDelegate(
                activitySections
            )

        commodityAdapter = CommodityAdapter(
            commoditySections
        )

        //轮播图适配器
        bannerAdapter =
            SectionBannerAdapter(
                bannerSections, aspectRatio = 2.5F,
                lifecycleOwner = this
            )

        //绑定页面状态和刷新
        model.bindViews(pageStateLayout, smartRefreshLayout = refreshLayout, pageState = h_2.ORIGIN)
        // Observed with this fragment as lifecycle owner, so updates stop once it is destroyed.
        model.getZones().observe(this, FeaturedZoneObserver(this)
        )
        model.getGoodsResponse().observe(this, FeaturedGoodsObserver(this))

        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Each home double-click broadcast is handed to HomeDoubleClickConsumer.
        LifecycleBroadcast(this).registerReceiver("action_home_fragment_double_click")
            .subscribe(HomeDoubleClickConsumer<Any>(this)
            )

        pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable, ContainerReloadAction(this) )

        model.getLoadingObservable().addOnPropertyChangedCallback(ContainerPropertyCallback(this))

        recyclerView.addOnScrollListener(ContainerScrollListener(this))
        // Set last, after waveView and the banner list exist, because the page callbacks read
        // both.
        bannerAdapter.pageChangeListener = this
    }

    /**
     * Collapses the wave, then sets the selected banner's bg_img as the parent background. The
     * cached bitmap is used if there is one; otherwise BackgroundBitmapCallback is handed to the
     * image loader to cache and apply it.
     */
    override fun onPageSelected(position: Int) {
        waveView.setRadius(0f)
        val imgUrl = bannerSections[position].bg_img
        if (bitmapCache.containsKey(imgUrl)) {
            val drawable = BitmapDrawable(bitmapCache[imgUrl])
            (parentFragment as HomeFragment).frameLayout.setBackgroundDrawable(drawable)
        } else {
            // Without a context nothing is loaded, and the old background stays.
            context?.let {
                ImageLoaderManager.getInstance().a(
                    it, imgUrl,
                    BackgroundBitmapCallback(
                        this, imgUrl
                    )
                )
            }
        }
    }

    /**
     * Kept for onPageScrolled, which uses it to tell a finger drag from the settling that follows.
     */
    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
    }

    /**
     * Gives the wave view the bitmap for imgUrl, taken from the cache or else delivered through
     * BitmapLoadedCallback.
     */
    private fun loadWaveBitmap(mWaveView: WaveView, imgUrl: String) {
        if (bitmapCache.containsKey(imgUrl)) {
            bitmapCache[imgUrl]?.apply {
                mWaveView.setBitmap(this)
            }
        } else {
            context?.let {
                ImageLoaderManager.getInstance().a(
                    it, imgUrl,
                    BitmapLoadedCallback(
                        this, imgUrl, mWaveView
                    )
                )
            }
        }
    }

    /**
     * Drives the wave reveal from the banner's scroll. A growing offset means paging forward: the
     * radius is 2 × width × offset, horizontal type, with the next banner's image. A shrinking
     * offset means paging back: the radius is 2 × width × (1 − offset), vertical type, with the
     * current image. For example, at width 1080 and offset 0.25 the radius is 540 going forward
     * and 1620 going back.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        //滚动的时候起始位置的赋值
        if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            // 按住滚动的情况
            if (positionOffsetPixels > 0 && dragStartOffset == -1F) {
                // Only the first shifted frame of a drag is recorded, because -1 marks that no
                // start is stored.
                dragStartOffset = positionOffset
            }
        } else if ((scrollState == ViewPager.SCROLL_STATE_SETTLING)) {
            // 松手后自动滚动的情况
            if (positionOffsetPixels <= 1) {
                // Clearing the start at a near-zero pixel offset ends the wave once the pager
                // settles on a page.
                dragStartOffset = -1F
            }
        }

        // Runs only while a drag start is stored and the page is actually shifted.
        if (dragStartOffset > -1F && positionOffsetPixels >= 1) {
            if (positionOffset > dragStartOffset) {
                waveView.setRadius(2 * waveView.measuredWidth * positionOffset)
                waveView.setType(WaveView.typeHorizontal)
                // Wraps to the first banner on the last page or when there is just one; with 3
                // banners at position 2 the image comes from index 0.
                if (position < bannerSections.size - 1 && bannerSections.size > 1) {
                    loadWaveBitmap(waveView, bannerSections[position + 1].bg_img)
                } else {
                    loadWaveBitmap(waveView, bannerSections[0].bg_img)
                }
            } else if (positionOffset < dragStartOffset) {
                waveView.setRadius(2 * waveView.measuredWidth * (1 - positionOffset))
                waveView.setType(WaveView.typeVertical)
                loadWaveBitmap(waveView, bannerSections[position].bg_img)
            }

        }
        lastPositionOffset = positionOffset
    }

    private val layoutId = R.layout.fragment_featured
}
