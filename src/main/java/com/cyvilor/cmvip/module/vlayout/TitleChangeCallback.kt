/*
 * Property callback that ignores which property changed and asks the owning adapter to refresh all
 * its rows.
 */
package com.cyvilor.cmvip.module.vlayout

import androidx.databinding.Observable

class TitleChangeCallback internal constructor(private val owner: RecommendTitleAdapter) : Observable.OnPropertyChangedCallback() {
  override fun onPropertyChanged(
    sender: Observable?,
    propertyId: Int
  ) {
    owner.notifyDataSetChanged()
  }
}
