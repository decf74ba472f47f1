/*
 * Wraps a fragment so that invoking it runs loadData, which hands the fragment's creator objects
 * to the model's onLoad.
 */
package com.cyvilor.cmvip.module.search.list

internal class KeywordLoadAction(private val fragment: BaseSearchListFragment<*>) : () -> Unit {
  override fun invoke() {
    loadData()
  }

  fun loadData() {
    fragment.creator.b().b().c()
    fragment.model.onLoad(
        fragment.creator.b(),fragment.creator.b().b()
    )
  }
}
