/*
 * Sets up one community list page whose content depends on model.mode. It builds the page-state
 * views, passes the arguments to the model, fills the creator with hot style, material, or banner,
 * divider and course adapters, and subscribes broadcast receivers tied to this fragment. Loading
 * goes through model.onLoad with the creator's b() results, from a(view), LoadAction and
 * ReloadAction.
 */
package com.cyvilor.cmvip.module.community

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import com.cyvilor.cmvip.module.vlayout.CourseListAdapter
import com.cyvilor.cmvip.module.vlayout.DividerAdapter
import com.cyvilor.cmvip.module.vlayout.HomeBannerAdapter
import com.cyvilor.cmvip.module.vlayout.HotStyleGridMultipleAdapter
import com.cyvilor.cmvip.module.vlayout.MaterialListAdapter
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.k
import io.github.evnevan.android.adapter.l
import io.github.evnevan.android.core.e_2
import io.github.evnevan.android.ext.b_2
import io.github.evnevan.android.widget.PageStateLayout

/**
 * 社区模块
 */
abstract class CommunityBaseFragment : e_2<ViewDataBinding>() {

  /**
   * Assigned only in a(container, bundle). It is read by a(view), LoadAction and ReloadAction, so
   * those must run after it is set.
   */
  internal lateinit var creator: k

  val recyclerView by b_2<RecyclerView>(R.id.recyclerView)

  val refreshLayout by b_2<SmartRefreshLayout>(R.id.refreshLayout)

  val pageStateLayout by b_2<PageStateLayout>(R.id.pageState)

  /**
   * Created on first access, which is the initArguments call below; ViewModelInitializer scopes it
   * to this fragment.
   */
  val model by lazy(ViewModelInitializer(this))

  override fun a(container: View, bundle: Bundle?) {
    // Each state view is inflated without attaching, hidden, stored on pageStateLayout, then added
    // as its child.
    val loadingView =
      LayoutInflater.from(requireContext()).inflate(R.layout.include_loading_layout, pageStateLayout, false)
    loadingView.visibility = View.GONE
    pageStateLayout.mLoadingView = loadingView
    pageStateLayout.addView(loadingView)

    val noNetworkView =
      LayoutInflater.from(requireContext()).inflate(R.layout.include_network_error, pageStateLayout, false)
    noNetworkView.visibility = View.GONE
    pageStateLayout.mNoNetwork = noNetworkView
    pageStateLayout.addView(noNetworkView)

    val errorView =
      LayoutInflater.from(requireContext()).inflate(R.layout.include_empty_data, pageStateLayout, false)
    errorView.visibility = View.GONE
    pageStateLayout.mNoDataView = errorView
    pageStateLayout.addView(errorView)

    // The load-error state reuses the no-network view, so both cases show the same layout.
    pageStateLayout.mLoadError = noNetworkView

    // Throws if arguments are null; the Factory methods always set them.
    model.initArguments(arguments!!, pageStateLayout)

    // ReloadAction reads creator, which is only assigned below, so this action must not run before
    // then.
    pageStateLayout.bindPageLayoutRefreshAction(model.pageState, ReloadAction(this))

    //设置Adapter
    val pool = RecycledViewPool()
    recyclerView.setRecycledViewPool(pool)
    creator = l.a(b()).apply {
      a(34, 10)
      a(10001, 1)
      // the pages refresh (pull, course search) and load their next page; the creator starts with both off
      d()
      e()
    }

    recyclerView.setItemViewCacheSize(20)
    recyclerView.setDrawingCacheEnabled(true)
    recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
    recyclerView.addOnScrollListener(ImageScrollListener())

    // Only these three mode strings add a content adapter; any other value adds none here.
    when (model.mode) {
      "hot_style" -> {
        val adapter = HotStyleGridMultipleAdapter(
          pool,
          requireContext(),
          requireFragmentManager(),
          model.hotStyleList
        )
        adapter.setHasStableIds(true)
        creator.a(adapter)

        // share count state
        LifecycleBroadcast(this@CommunityBaseFragment)
          .registerReceiver(
            "com.cyvilor.cmVip.action_refresh_community_share_count"
          )
          .subscribe(HotStyleShareCountConsumer(this, adapter))
      }
      "material" -> {
        val adapter =
          MaterialListAdapter(pool, requireContext(), requireFragmentManager(), model.materialList)
        creator.a(adapter)

        // share count state
        LifecycleBroadcast(this@CommunityBaseFragment)
          .registerReceiver(
            "com.cyvilor.cmVip.action_refresh_community_share_count"
          )
          .subscribe(MaterialShareCountConsumer(this, adapter))
      }
      "course" -> {
        // Banner, divider, then course list are added in that order.
        creator.run {
          a(
            HomeBannerAdapter(
              model.bannerList
            )
          )
          a(DividerAdapter())
          a(
            CourseListAdapter(pool, model.courseList, model, requireActivity())
          )
          a(3, 1)
          a(4, 10)
        }
      }
    }

    // Runs in every mode, after the content adapters are added.
    creator.apply {
      b(model)
      a(recyclerView, refreshLayout)
    }


    // Subscribed in every mode; the consumer scrolls to the top only while the fragment is added
    // and visible to the user.
    LifecycleBroadcast(this@CommunityBaseFragment)
      .registerReceiver(
        "action_community_fragment_double_click"
      )
      .subscribe(DoubleClickConsumer(this))
    creator.apply {
      // Same chain that ReloadAction runs before it loads.
      b().b().c()
    }

    pageStateLayout.bindPageLayoutRefreshAction(model.pageState, LoadAction(this))
  }

  override fun a(view: View?) {
    super.a(view)

    model.onLoad(creator.b(), creator.b().b())
  }

  /**
   * Hot style and material use RefreshListFragment, and course uses CommunityCourseFragment; each
   * sets a mode string that matches one branch of the when.
   */
  companion object Factory {

    @JvmStatic
    fun newHotStyle(): CommunityBaseFragment {
      return RefreshListFragment().apply {
        arguments = Bundle().apply {
          putString("mode", "hot_style")
        }
      }
    }

    @JvmStatic
    fun newMaterial(): CommunityBaseFragment {
      return RefreshListFragment().apply {
        arguments = Bundle().apply {
          putString("mode", "material")
        }
      }
    }

    @JvmStatic
    fun newCourse(): CommunityBaseFragment {
      return CommunityCourseFragment().apply {
        arguments = Bundle().apply {
          putString("mode", "course")
        }
      }
    }
  }
}
