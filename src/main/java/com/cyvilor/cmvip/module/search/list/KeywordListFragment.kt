/*
 * Shows keyword search results as a list, with KeywordListModel holding the keyword, the items and
 * the page state. newInstance stores the keyword in the arguments bundle, and setupViews copies
 * the fragment's keyword into the model. A submitted keyword and the coupon switch both change
 * model state and then call refreshLayout.autoRefresh() to reload the list. searchBar is assigned
 * only in onHeaderClick, so the header must be bound before an empty keyword reaches
 * onKeywordClick.
 */
package com.cyvilor.cmvip.module.search.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.vlayout.GoodListAdapter
import com.cyvilor.cmvip.module.vlayout.GoodListItemAdapter
import com.cyvilor.cmvip.module.vlayout.SearchTitleDelegate
import com.cyvilor.cmvip.widget.UISwitchView
import com.cyvilor.cmvip.widget.UIWithPlatformSearchBar
import io.github.evnevan.android.adapter.FastMultiTypeListAdapter
import io.github.evnevan.android.adapter.l
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.widget.h_2

class KeywordListFragment : BaseSearchListFragment<KeywordListModel>(), SearchHeaderListener {


  override fun getLayoutId(): Int = R.layout.fragment_keyword_list

  override fun getSortLayoutId(): Int = R.layout.include_layout_keyword_sort

  override fun getAdapterClass(): Class<out io.github.evnevan.android.adapter.h_2> {
    return GoodListAdapter::class.java
  }


  /**
   * Reading this before onHeaderClick has run throws UninitializedPropertyAccessException.
   */
  private lateinit var searchBar: UIWithPlatformSearchBar

  override fun setupViews() {
    sortLayout.findViewById<UISwitchView>(R.id.switchView).apply {
      // The listener gets both this fragment and the switch, so it can mirror the switch state and
      // reload through the fragment.
      this.setOnStateChangedListener(SwitchChangeListener(this@KeywordListFragment,this))
    }

    // Setting this before any load makes requests use the fragment's keyword.
    model.keyword.set(keyword)
  }

  override fun initAdapter() {
    val adapter = creator as FastMultiTypeListAdapter
    adapter.a(19,1)
    adapter.a(1,20)
    // Receives the model's own keyword observable, so a later set on model.keyword is the same
    // field the item adapter holds.
    adapter.a(GoodListItemAdapter(model.keyword,getPageSize()))
    adapter.a(SearchTitleDelegate())
    adapter.b(model)

    adapter.a(recyclerView,refreshLayout)
  }

  override fun createCreator(): l {
    // Builds the creator over model.items, the list the search callbacks replace page by page.
    return l
        .with(io.github.evnevan.android.ComponentManager.getAppContext(),model.items)
  }

  override fun createModel(): KeywordListModel {
    // ViewModelProviders scopes the model to this fragment, so it survives configuration changes.
    return ViewModelProviders.of(
        this, LifecycleViewModelFactory(this)
    )
        .get(KeywordListModel::class.java)
  }

  /**
   * Back closes the hosting activity, and the search bar is kept and prefilled with the given
   * keyword and platform.
   */
  override fun onHeaderClick(headerView: View,keyword: String,platform: Int) {
    headerView.apply {
      findViewById<View>(R.id.ivBack).setOnClickListener {
        requireActivity().finish()
      }
      searchBar = findViewById(R.id.searchBar)
      searchBar.setInputText(keyword)
      searchBar.setPlatform(platform)
    }
  }

  override fun onKeywordClick(keyword: String) {
    if (keyword.isNotEmpty()) {
      // The new keyword is stored before autoRefresh, so the reload requests it.
      model.keyword.set(keyword)
      creator.b().b().c()
      refreshLayout.autoRefresh()
    } else {
      // An empty input restores the current keyword
      searchBar.setInputText(model.keyword.get() ?: "")
    }
  }

  override fun a(view: View?) {
    // The page shows LOADING before the base handling runs.
    model.pageState.a(h_2.LOADING)
    super.a(view)
  }

  companion object {
    @JvmStatic
    fun newInstance(keyword: String): KeywordListFragment {
      return KeywordListFragment().apply {
        arguments = Bundle().apply {
          putString("keyword",keyword)
        }
      }
    }
  }
}
