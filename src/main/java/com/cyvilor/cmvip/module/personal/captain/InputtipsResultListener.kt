/*
 * Handles the results of an input-tips query. On rCode 1000 it fills the activity's keyWord field
 * with an adapter of tip names and an item-click listener that shares the same list. Any other
 * code only shows a failure toast.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.widget.ArrayAdapter
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.Tip
import com.cyvilor.cmvip.R
import io.github.evnevan.android.utilities.ToastUtils

class InputtipsResultListener(val owner: KeywordTextWatcher) : Inputtips.InputtipsListener {
    override fun onGetInputtips(list: List<Tip>?, rCode: Int) {
        if (rCode == 1000) {
            val keywordList = ArrayList<String>()
            // The list is read with !!, so it must be non-null whenever rCode is 1000.
            for (tip in list!!) {
                keywordList.add(tip.name)
            }
            // Each response builds a new adapter, replacing the suggestions from any earlier
            // query.
            val adapter = ArrayAdapter<String>(owner.activity.applicationContext, R.layout.item_map_key_word_search, keywordList)
            owner.activity.keyWord.setAdapter(adapter) //显示模糊搜索的List
            owner.activity.keyWord.onItemClickListener = KeywordItemClickListener(this, keywordList)  //添加模糊搜索结果的点击事件
            adapter.notifyDataSetChanged()
        } else {
            ToastUtils.show("搜索失败")
        }
    }

}
