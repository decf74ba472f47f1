/*
 * Copies the container's keyword into the fragment's model on every change. It ignores sender and
 * propertyId and always reads the field it was built with.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class KeywordChangedCallback(
  private val fragment: JDTagListFragment,
  private val keywordObservable: ObservableField<String>
): Observable.OnPropertyChangedCallback() {

  override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
    fragment.model.keyword.set(keywordObservable.get())
  }
}
