/*
 * Presents a list of Section entries as one auto-playing banner carousel inside a vlayout linear
 * section sized by margins and an aspect ratio. The adapter reports a single row, and binding that
 * row takes the Banner view and feeds it a copy of the current sections through the inner
 * BannerPageAdapter. The Banner is kept in a field so the lifecycle observer, startBanner and
 * stopBanner can pause and resume it; before the first bind those calls do nothing. Page clicks go
 * to SectionBannerItemClickListener, and page events go to pageChangeListener through
 * BannerPageChangeListener.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.databinding.ObservableList
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cyvilor.cmvip.BeeApplication
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.widget.banner.Banner
import com.cyvilor.cmvip.widget.banner.BannerAdapter
import io.github.evnevan.android.adapter.BaseAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.databinding.ListObserverAdapter
import io.github.evnevan.pineapple.ImageLoaderHolder
import io.github.evnevan.pineapple.MiddlewareView

class SectionBannerAdapter(
  val bannerItems: ObservableList<Section>,
  private val marginLeft:Int = 0,
  private val marginTop:Int = 0,
  private val marginRight:Int = 0,
  private val marginBottom:Int = 0,
  private val aspectRatio: Float,
  private var lifecycleOwner: LifecycleOwner
) : BaseAdapter(512) {

  /**
   * Set on each bind, it holds the latest bound Banner and is null before the first bind.
   */
  private var banner: Banner? = null

  init {
    bannerItems.addOnListChangedCallback(ListObserverAdapter(this))

    // Auto-play follows the owner's lifecycle: it is stopped on ON_PAUSE and started again on
    // ON_RESUME.
    lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
      fun onPause() {
        banner?.stopAutoPlay()
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
      fun onResume() {
        banner?.startAutoPlay()
      }
    })
  }

  fun startBanner() {
    banner?.startAutoPlay()
  }

  fun stopBanner() {
    banner?.stopAutoPlay()
  }

  override fun onCreateLayoutHelper(): LayoutHelper {
    return super.onCreateLayoutHelper().apply {
      this as LinearLayoutHelper

      setMarginLeft(marginLeft)
      setMarginRight(marginRight)
      setMarginTop(marginTop)
      setMarginBottom(marginBottom)
      setAspectRatio(aspectRatio)
    }
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    val adapter = BannerPageAdapter()
    banner = holder.findViewById<Banner>(R.id.looperViewLayout)
    // toMutableList copies the list, so later list changes reach the banner only after
    // ListObserverAdapter triggers a rebind.
    adapter.setData(bannerItems.toMutableList())
    adapter.onItemClickListener = SectionBannerItemClickListener(this)
    banner?.setIndicatorGravity(1)
        ?.setIndicatorDrawables(R.drawable.shape_indicator_unselect, R.drawable.shape_indicator_select)
        ?.setAdapter(adapter)
    // With 0 or 1 section, auto-play is not started here.
    if (bannerItems.size > 1) {
      banner?.startAutoPlay()
    }
    banner?.setOnPageChangeListener(BannerPageChangeListener(this))
  }

  inner class BannerPageAdapter : BannerAdapter<Section>() {

    /**
     * Set by setData; calling createView before setData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var list: List<Section>

    override fun createView(position: Int): View {
      val view = LayoutInflater.from(BeeApplication.getInstance()).inflate(R.layout.layout_banner_image, null)
      val ivImageView = view.findViewById<MiddlewareView>(R.id.ivImageView)
      val section = list[position]

      ImageLoaderHolder.instance.load(ivImageView, section.img, imageOptionsBuilder = RoundCornerConfigurator)

      return view
    }

    override fun setData(data: List<Section>) {
      super.setData(data)
      this.list = data
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.layout_home_banner
  }

  override fun getItemCount(): Int {
    return 1
  }

  var pageChangeListener: ViewPager.OnPageChangeListener? = null
}
