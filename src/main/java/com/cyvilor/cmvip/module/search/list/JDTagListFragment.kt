/*
 * Shows a paged goods list for one option id, narrowed by an optional keyword and a coupon switch.
 * The keyword comes from the parent JDTagListContainerFragment's model when there is one, and is
 * kept in sync by KeywordChangedCallback; otherwise it comes from the "keyword" argument. Keyword
 * clicks, the coupon switch and the refresh broadcast each end in refreshLayout.autoRefresh.
 * pendingRefresh can defer that refresh until the fragment becomes visible. "columns" and
 * "isCoupon" are read with arguments!!, so instances must be created through newInstance or
 * otherwise be given arguments.
 */
package com.cyvilor.cmvip.module.search.list

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import com.cyvilor.cmvip.module.vlayout.GoodListAdapter
import com.cyvilor.cmvip.module.vlayout.HomeRecommendGoodAdapter
import com.cyvilor.cmvip.widget.UISwitchView
import com.cyvilor.cmvip.widget.UIWithPlatformSearchBar
import com.cyvilor.cmvip.utilities.addOnPropertyChangedCallback
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class JDTagListFragment : BaseSearchListFragment<JDTagListModel>(), SearchHeaderListener {

  /**
   * Read and cleared only in setUserVisibleHint. It is internal, so other classes in the module
   * can set it.
   */
  internal var pendingRefresh = false

  /**
   * Assigned in setupViews. SwitchStateListener reads it to mirror the switch state.
   */
  internal lateinit var switchView: UISwitchView

  /**
   * Stays null until onHeaderClick binds a header, so before that onKeywordClick cannot restore
   * text on empty input.
   */
  private var searchBar: UIWithPlatformSearchBar? = null

  override fun getSortLayoutId(): Int = R.layout.include_layout_keyword_sort

  /**
   * For example, columns 2 selects HomeRecommendGoodAdapter, while 1 (or 0 when the key is absent)
   * selects GoodListAdapter.
   */
  override fun getAdapterClass(): Class<out h_2> = if (arguments!!.getInt("columns") > 1) HomeRecommendGoodAdapter::class.java else GoodListAdapter::class.java

  override fun getLayoutId(): Int = R.layout.fragment_keyword_list

  override fun setupViews() {
    if (parentFragment is JDTagListContainerFragment) {
      // Follow the keyword of the enclosing container
      val keywordField = (parentFragment as JDTagListContainerFragment).model.keyword
      keywordField.addOnPropertyChangedCallback(viewLifecycleOwner, KeywordChangedCallback(this, keywordField))
      // The current value is copied once here, because the callback only fires on later changes.
      model.keyword.set(keywordField.get())
    } else {
      // Without a container the keyword falls back to an empty string, which makes the model list
      // the option's goods instead of searching.
      model.keyword.set(arguments?.getString("keyword") ?: "")
    }
    // The option id defaults to "0" when no "id" argument was given.
    model.optId = arguments?.getString("id") ?: "0"

    switchView = sortLayout.findViewById(R.id.switchView)
    switchView.setOnStateChangedListener(SwitchStateListener(this))

    val layout = sortLayout.findViewById<LinearLayout>(R.id.layout_coupon_sort)
    // The coupon sort row is shown only when the fragment was created with isCoupon true.
    if (arguments!!.getBoolean("isCoupon")) {
      layout.visibility = View.VISIBLE
    } else {
      layout.visibility = View.GONE
    }
    // The receiver is registered with this fragment as its lifecycle. Each matching broadcast is
    // passed to IdMatchConsumer.
    LifecycleBroadcast(this)
      .registerReceiver("com.cyvilor.cmVip.action_refresh_jd_list")
      .subscribe(IdMatchConsumer(this))
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    // Refreshes on becoming visible, but only while added and a refresh is pending; the mark is
    // then cleared.
    if (isVisibleToUser && isAdded && pendingRefresh) {
      pendingRefresh = false
      refreshLayout.autoRefresh()
    }
  }

  override fun createModel(): JDTagListModel {
    return ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(JDTagListModel::class.java)
  }

  override fun onKeywordClick(keyword: String) {
    if (keyword.isNotEmpty()) {
      model.keyword.set(keyword)
      // The creator chain runs before the refresh, so the reload starts after it with the new
      // keyword.
      creator.b()
        .b()
        .c()
      refreshLayout.autoRefresh()
    } else {
      // Empty input: restore the current keyword in the search bar
      searchBar?.setInputText(model.keyword.get() ?: "")
    }
  }

  override fun onHeaderClick(headerView: View, keyword: String, platform: Int) {
    // Binds the header: the back button gets a FinishOnClickListener, and the search bar is
    // prefilled with the keyword and platform. The search bar is then kept for onKeywordClick.
    headerView.findViewById<View>(R.id.ivBack).setOnClickListener(FinishOnClickListener(this))
    val searchBar = headerView.findViewById<UIWithPlatformSearchBar>(R.id.searchBar)
    searchBar.setInputText(keyword)
    searchBar.setPlatform(platform)
    this.searchBar = searchBar
  }

  override fun getPageSize(): Int = 8

  companion object {
    @JvmStatic
    fun newInstance(id: String, columns: Int, isCoupon: Boolean): JDTagListFragment {
      val fragment = JDTagListFragment()
      val bundle = Bundle()
      bundle.putString("id", id)
      bundle.putInt("columns", columns)
      bundle.putBoolean("isCoupon", isCoupon)
      fragment.arguments = bundle
      return fragment
    }

    @JvmStatic
    fun newInstance(id: String, keyword: String, columns: Int, isCoupon: Boolean): JDTagListFragment {
      val fragment = JDTagListFragment()
      val bundle = Bundle()
      bundle.putString("id", id)
      bundle.putString("keyword", keyword)
      bundle.putInt("columns", columns)
      bundle.putBoolean("isCoupon", isCoupon)
      fragment.arguments = bundle
      return fragment
    }
  }
}
