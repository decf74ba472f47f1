/*
 * Loads keyword search pages from one of two endpoints. While firstPage is true, pages come from
 * searchXmfGood through KeywordSearchCallback. Once it is false, they come from searchGood through
 * SearchResultObserver. Coupon, sort and paging settings all go into the parameters built by
 * params.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.api.HomeApi
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.sort.CommonSort
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshAdapters
import io.github.evnevan.pomelo.NetworkManager

/**
 * Lists the app's own results for the keyword first; once they run out a "全网商品" title is
 * appended and the whole-network results follow, paged from the page the title was added at.
 */
class KeywordListModel(owner: LifecycleOwner) : AbstractSearchListModel<CommonSort>(CommonSort(), owner) {

  val keyword = ObservableField<String>()

  val items = DiffObservableList<Any>(SearchItemDiffCallback())

  val firstPage = ObservableBoolean(true)

  /**
   * Pager page at which the second source starts; onLoad uses it to renumber pages.
   */
  private var pageOffset = 1

  private var useCoupon = false

  private val homeApi by lazy {
    ComponentExt.getComponent(NetworkManager::class.java).create(HomeApi::class.java)
  }

  fun setPageOffset(offset: Int) {
    pageOffset = offset
  }

  fun setUseCoupon(checked: Boolean) {
    useCoupon = checked
  }

  override fun onLoad(adapters: RefreshAdapters, pager: Pager) {
    // Returning to the pager's default page always switches back to the first source.
    if (pager.value == pager.defaultValue) {
      firstPage.set(true)
    }
    if (firstPage.get()) {
      homeApi.searchXmfGood(params(pager.value as Int))
          .compose(NetworkServiceProvider.bindToLifecycle(this))
          .subscribe(KeywordSearchCallback(this, adapters, pager))
    } else {
      // Renumbers pages for the second source. For example, with pageOffset 4, pager page 4 asks
      // for page 1 and page 5 asks for page 2.
      homeApi.searchGood(params(pager.value as Int - pageOffset + 1))
          .compose(NetworkServiceProvider.bindToLifecycle(this))
          .subscribe(SearchResultObserver(this, adapters, pager))
    }
  }

  /**
   * Coupon is sent as 2 when useCoupon is set and as 1 otherwise, with ten results per page.
   */
  private fun params(page: Int) = NetworkServiceProvider.buildParams(
      "keyword" to keyword.get(),
      "coupon" to (if (useCoupon) 2 else 1),
      "sort_mode" to sort.sortMode.get(),
      "sort_type" to sort.sortType.get(),
      "pagesize" to 10,
      "pageno" to page)
}
