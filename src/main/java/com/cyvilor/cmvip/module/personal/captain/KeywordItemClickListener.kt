package com.cyvilor.cmvip.module.personal.captain

import android.view.View
import android.widget.AdapterView

class KeywordItemClickListener(private val parent: InputtipsResultListener,
                               private val keywordList: ArrayList<String>) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
        // keywordList is the list given to the adapter, so index i is the text of the tapped
        // suggestion.
        parent.owner.activity.doSearchByKeyWord(keywordList[i])
    }
}
