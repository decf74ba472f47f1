/*
 * Callbacks for the search header: implementers must handle keyword clicks, while header clicks do
 * nothing unless overridden.
 */
package com.cyvilor.cmvip.module.search.list

import android.view.View

interface SearchHeaderListener {

    fun onKeywordClick(keyword: String)

    fun onHeaderClick(headerView: View, keyword: String, position: Int) {

    }

}
