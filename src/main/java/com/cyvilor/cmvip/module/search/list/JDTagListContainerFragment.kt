/*
 * Hosts a tabbed pager of category lists under a search header. Setup obtains the fragment-scoped
 * JDTagListContainerModel, connects the tabs to the pager, starts loading, and binds the page
 * state layout to the model. bindHeaderView configures the search bar, whose cancel button
 * refreshes the list. A refresh sends a local broadcast carrying the id of the category at the
 * pager's current position.
 */
package com.cyvilor.cmvip.module.search.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.cyvilor.cmvip.widget.UISearchBar
import com.google.android.material.tabs.TabLayout
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.core.BaseFragment
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.ViewIdDelegate
import io.github.evnevan.android.widget.PageStateLayout

class JDTagListContainerFragment : BaseFragment<ViewDataBinding>() {

  companion object {
    @JvmStatic
    fun viewPagerOf(fragment: JDTagListContainerFragment) = fragment.viewPager

    /**
     * Static entry that lets SearchCancelClickListener reach the private broadcast method.
     */
    @JvmStatic
    fun refreshJdList(fragment: JDTagListContainerFragment) {
      fragment.sendRefreshBroadcast()
    }
  }

  override fun c(): Int = R.layout.fragment_search_jd_list
  internal val viewPager: ViewPager by ViewIdDelegate<ViewPager>(R.id.vp)
  private val pageStateLayout: PageStateLayout by ViewIdDelegate<PageStateLayout>(R.id.pageLayout)

  lateinit var model: JDTagListContainerModel

  lateinit var searchBar: UISearchBar

  /**
   * Runs only once the view exists, since setupTabs calls requireView; model must be assigned
   * first because every later step reads it.
   */
  override fun a(container: View, savedInstanceState: Bundle?) {
    model = ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(
        JDTagListContainerModel::class.java)
    setupTabs(model)

    model.keyword.addOnPropertyChangedCallback(SearchBarTextCallback(this))
    model.loadData()
    model.categoriesSize.observe(this, AdapterRefreshObserver(this))
    model.bindPageState(pageStateLayout)

    pageStateLayout.bindPageLayoutRefreshAction(model.pageStateObservable,
        ModelRefreshAction(this))
  }

  /**
   * Must be called before any submit or cancel click, since those read the lateinit searchBar.
   */
  fun bindHeaderView(headerView: View) {
    searchBar = headerView.findViewById(R.id.searchBar)
    searchBar.setInputHintTextColor(
        ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_B2B2B2))
    searchBar.setHintText("粘贴宝贝标题或输入关键词", ComponentExt.sp(14))
    searchBar.tvCancel.text = "搜索"

    searchBar.setOnSearchListener(false, SearchSubmitAction(this))

    val searchCancelClickListener = SearchCancelClickListener(this)
    searchBar.setOnCancelListener(searchCancelClickListener)
  }

  /**
   * The adapter receives the model and childFragmentManager; setupWithViewPager then builds one
   * tab per adapter page.
   */
  private fun setupTabs(model: JDTagListContainerModel) {
    val tabs = requireView().findViewById<TabLayout>(R.id.tabs)

    viewPager.adapter = JDCategoryPagerAdapter(this, model, childFragmentManager)
    tabs.setupWithViewPager(viewPager)
  }

  /**
   * Example: with two categories and the pager on position 1, the second category's id goes out
   * under the "id" extra.
   */
  private fun sendRefreshBroadcast() {
    val position = viewPager.currentItem

    // Sends nothing when categories2 holds no entry at the current pager position.
    val id = model.categories.getOrNull(position)?.id ?: return
    val intent = Intent("com.cyvilor.cmVip.action_refresh_jd_list")
    intent.putExtra("id", id)
    LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
  }
}
