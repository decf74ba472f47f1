package com.cyvilor.cmvip.module.detail

import androidx.databinding.ObservableList

class ShareGoodSelectedCountListener internal constructor(private val activity: ShareGoodActivity) :
    io.github.evnevan.android.b.a_2() {

    override fun a(sender: ObservableList<*>, positionStart: Int, itemCount: Int) {
        super.a(sender, positionStart, itemCount)
        //更新selectedCount
        val selectedPicCount = activity.model.imageList.count { it.second }
        activity.tvSelectedPicCountTip.text = "(已选择${selectedPicCount}张图片)"
    }
}
