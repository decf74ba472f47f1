/*
 * Switches the search screen to the fragment registered for a platform key.
 */
package com.cyvilor.cmvip.module.search

import com.cyvilor.cmvip.module.search.list.BaseSearchListFragment
import com.cyvilor.cmvip.module.search.list.SearchHeaderListener as OnKeywordSelectListener
import com.cyvilor.cmvip.widget.UIWithPlatformSearchBar
import kotlin.jvm.internal.Ref

internal class PlatformSwitchLambda(
    private val activity: SearchListActivity,
    private val searchBar: UIWithPlatformSearchBar,
    private val selectedPlatform: Ref.ObjectRef<BaseSearchListFragment<*>?>,
    private val searchModel: SearchModel,
    private val platformFragments: Map<Int, BaseSearchListFragment<*>>
) : (Int) -> Unit {

    override fun invoke(p1: Int) {
        // An unknown key throws IllegalArgumentException before the Ref is written, so the
        // previous selection stays.
        selectedPlatform.element = platformFragments[p1] ?: throw IllegalArgumentException("platform is not support")

        // One transaction hides every platform fragment and shows only the selected one.
        activity.supportFragmentManager.beginTransaction().run {
            platformFragments.forEach {
                hide(it.value)
            }
            show(selectedPlatform.element!!)
            commit()
        }

        // commit is scheduled rather than run at once. A fragment that is already added gets the
        // current search text right away through its SearchHeaderListener cast; one that is not
        // added is skipped here.
        if (selectedPlatform.element!!.isAdded) {
            (selectedPlatform.element as OnKeywordSelectListener).onKeywordClick(searchBar.inputText)
        }
    }
}
