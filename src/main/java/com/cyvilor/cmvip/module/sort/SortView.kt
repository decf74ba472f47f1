package com.cyvilor.cmvip.module.sort

import android.view.View

/**
 * 排序组件
 */
interface SortView {

    /**
     * 绑定数据
     *
     * @param sortLayout 排序的视图
     * @param callback 视图的callback
     */
    fun bind(sortLayout: View, callback: androidx.databinding.Observable.OnPropertyChangedCallback)
}
