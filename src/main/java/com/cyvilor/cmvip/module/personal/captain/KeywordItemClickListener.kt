package com.cyvilor.cmvip.module.personal.captain

import android.view.View
import android.widget.AdapterView

class KeywordItemClickListener(private val parent: InputtipsResultListener,
                               private val keywordList: ArrayList<String>) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        // Index i refers to the adapter's current (possibly filtered) list, so the text of the
        // tapped suggestion is read from the adapter.
        val keyword = adapterView?.getItemAtPosition(i)?.toString() ?: keywordList[i]
        parent.owner.activity.doSearchByKeyWord(keyword)
    }
}
