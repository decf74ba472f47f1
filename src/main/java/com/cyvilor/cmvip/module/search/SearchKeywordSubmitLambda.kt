/*
 * Runs a keyword search when invoked, using the same steps as
 * SearchButtonClickListener.onSearchClicked. The Boolean argument is not read.
 */
package com.cyvilor.cmvip.module.search

import com.cyvilor.cmvip.module.search.list.BaseSearchListFragment
import com.cyvilor.cmvip.module.search.list.SearchHeaderListener as OnKeywordSelectListener
import com.cyvilor.cmvip.utilities.hideKeyboard
import com.cyvilor.cmvip.widget.UIWithPlatformSearchBar
import io.github.evnevan.android.utilities.g_2
import kotlin.jvm.internal.Ref

internal class SearchKeywordSubmitLambda(
    private val searchBar: UIWithPlatformSearchBar,
    private val activity: SearchListActivity,
    private val platformSearchBar: UIWithPlatformSearchBar,
    private val selectedPlatform: Ref.ObjectRef<BaseSearchListFragment<*>?>,
    private val searchModel: SearchModel,
    private val platformFragments: Map<Int, BaseSearchListFragment<*>>
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        // With empty text, it only passes a keyword prompt to g_2.b. Otherwise the selected
        // fragment receives the text first, then the keyboard is hidden and the record saved. The
        // cast throws if selectedPlatform is null or is not a SearchHeaderListener.
        if (searchBar.inputText.isEmpty()) {
            g_2.b("请输入关键字")
        } else {
            (selectedPlatform.element as OnKeywordSelectListener).onKeywordClick(searchBar.inputText)

            // 隐藏键盘
            activity.hideKeyboard()

            // 更新搜索记录
            searchModel.saveSearchRecord(searchBar.inputText)
        }
    }
}
