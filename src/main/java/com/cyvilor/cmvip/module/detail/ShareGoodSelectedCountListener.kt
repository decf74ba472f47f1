/*
 * Refreshes the selected-picture label whenever a range of image items changes.
 */
package com.cyvilor.cmvip.module.detail

import androidx.databinding.ObservableList

class ShareGoodSelectedCountListener internal constructor(private val activity: ShareGoodActivity) :
    io.github.evnevan.android.observable.ListChangedCallback<Pair<String, Boolean>>() {

    override fun onItemRangeChanged(sender: ObservableList<Pair<String, Boolean>>, positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(sender, positionStart, itemCount)
        //更新selectedCount
        val selectedPicCount = activity.model.imageList.count { it.second }
        activity.tvSelectedPicCountTip.text = "(已选择${selectedPicCount}张图片)"
    }
}
