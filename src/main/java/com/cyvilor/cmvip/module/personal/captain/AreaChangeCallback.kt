/*
 * Refreshes the apply-captain screen's area text and address field each time the observed property
 * fires, reading the current value of model.poiItem.
 */
package com.cyvilor.cmvip.module.personal.captain

import androidx.databinding.Observable

class AreaChangeCallback(private val activity: ApplyCaptainActivity) : Observable.OnPropertyChangedCallback() {

  override fun onPropertyChanged(
    sender: Observable?,
    propertyId: Int
  ) {
    val city = activity.model.poiItem.get()?.cityName ?: ""
    val title = activity.model.poiItem.get()?.title ?: ""
    // City and title are joined with no separator; a null poiItem gives empty text in both views.
    activity.tvArea.text = "${city}$title"

    activity.bindAddress.setText(activity.model.poiItem.get()?.direction ?: "")
  }
}
