/*
 * Backs a goods library list that has a name filter, a sort, a category filter and a list of
 * categories. loadCategories fetches the categories into GoodCategoryCallback. onLoad builds a
 * page query from the current filter fields and passes the result to GoodLibraryLoadCallback.
 * onGoodClick sets a good's status and passes the result to GoodLibraryUpdateCallback. Each
 * request is bound to the model's lifecycle through lifecycleTransformer.
 */
package com.cyvilor.cmvip.module.search.list

import android.app.Activity
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.entity.good.GoodCategoryItem
import com.cyvilor.cmvip.data.entity.good.GoodLibraryItem
import com.cyvilor.cmvip.api.ProgramRepository
import com.cyvilor.cmvip.module.share.LoadingShareFacade
import com.cyvilor.cmvip.module.sort.GoodSort

class GoodLibraryModel(owner: LifecycleOwner) : AbstractSearchListModel<GoodSort>(GoodSort(), owner) {
  val goodsName: ObservableField<String> = ObservableField("")
  val goodList = io.github.evnevan.android.collections.DiffObservableList<GoodLibraryItem>(GoodLibraryItemDiffCallback())
  /**
   * Starts on the entry with id "0", which onLoad reads as having no category filter.
   */
  val selectedCategory: ObservableField<GoodCategoryItem> = ObservableField<GoodCategoryItem>(GoodCategoryItem("全部", "0"))
  val categories: ObservableArrayList<GoodCategoryItem> = ObservableArrayList()
  private val repository = ProgramRepository.getInstance()

  fun onGoodClick(activity: Activity, good: GoodLibraryItem) {
    repository.setGoodLineStatus(good.id)
      .compose(lifecycleTransformer())
      .subscribe(GoodLibraryUpdateCallback(this, good, activity, activity, LoadingShareFacade()))
  }

  override fun defaultValue(): Any {
    return 1
  }

  fun loadCategories() {
    repository.fetchGoodCategories()
      .compose(lifecycleTransformer())
      .subscribe(GoodCategoryCallback(this))
  }

  override fun onLoad(adapters: io.github.evnevan.android.c.f_2, pager: io.github.evnevan.android.c.b_2) {
    val queryParams = arrayListOf(
      "sort_type" to sort.sortMode.get(),
      "goods_name" to goodsName.get(),
      "sort" to sort.sortType.get(),
      "page" to pager.b()
    )
    // This is non-null only while selectedCategory holds a value; if it is set to null, this line
    // throws.
    val selectedCategoryValue = selectedCategory.get()!!
    // Example: with id "12" selected, the query gains goods_type=12; with "0" selected, that key
    // is left out.
    if (selectedCategoryValue.id != "0") {
      queryParams.add("goods_type" to selectedCategoryValue.id)
    }
    repository.fetchGoodLibrary(*queryParams.toTypedArray())
      .compose(lifecycleTransformer())
      .subscribe(GoodLibraryLoadCallback(this, adapters, adapters, pageState))
  }
}
