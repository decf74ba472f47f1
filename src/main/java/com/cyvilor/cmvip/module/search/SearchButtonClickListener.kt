/*
 * Runs a keyword search from the search button. onClick packs this listener, the view and a new
 * JoinPoint into a SearchKeywordClickInvocation and passes it to AspectManager's aroundJoinPoint;
 * that invocation's run calls onSearchClicked with the same values. The search goes to whatever
 * fragment the selectedPlatform Ref holds at click time. A lambda such as PlatformSwitchLambda
 * that writes the same Ref therefore changes where later searches go.
 */
package com.cyvilor.cmvip.module.search

import android.view.View
import com.cyvilor.cmvip.module.search.list.BaseSearchListFragment
import com.cyvilor.cmvip.module.search.list.SearchHeaderListener as OnKeywordSelectListener
import com.cyvilor.cmvip.utilities.hideKeyboard
import com.cyvilor.cmvip.widget.UIWithPlatformSearchBar
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.utilities.g_2
import kotlin.jvm.internal.Ref

internal class SearchButtonClickListener(
    private val searchBar: UIWithPlatformSearchBar,
    private val activity: SearchListActivity,
    private val platformSearchBar: UIWithPlatformSearchBar,
    private val selectedPlatform: Ref.ObjectRef<BaseSearchListFragment<*>?>,
    private val searchModel: SearchModel,
    private val platformFragments: Map<Int, BaseSearchListFragment<*>>
) : View.OnClickListener {

    companion object {

        /**
         * Static part of the join point for onClick, set once by initJoinPoints and reused by
         * every makeJP call.
         */
        private var joinPointFactory: org.aspectj.lang.JoinPoint.StaticPart? = null

        @JvmStatic
        fun onSearchClicked(listener: SearchButtonClickListener, v: View, joinPoint: org.aspectj.lang.JoinPoint) {
            // With empty text, it only passes a keyword prompt to g_2.b. Otherwise the text goes
            // first to the selected fragment's onKeywordClick, then the keyboard is hidden, then
            // the search record is saved. The cast throws if the Ref is still null or holds a
            // fragment that is not a SearchHeaderListener.
            if (listener.searchBar.inputText.isEmpty()) {
                g_2.b("请输入关键字")
            } else {
                (listener.selectedPlatform.element as OnKeywordSelectListener).onKeywordClick(listener.searchBar.inputText)

                // 隐藏键盘
                listener.activity.hideKeyboard()

                // 更新搜索记录
                listener.searchModel.saveSearchRecord(listener.searchBar.inputText)
            }
        }

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = org.aspectj.runtime.reflect.Factory("SearchListActivity.kt", SearchButtonClickListener::class.java)
            joinPointFactory = factory
                .makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.search.SearchListActivity\$initVariables\$\$inlined\$apply\$lambda\$1", "android.view.View", "it", "", "void"),
                    107)
        }
    }

    override fun onClick(v: View) {
        try {
            AspectManager.aspectOf().aroundJoinPoint(
                SearchKeywordClickInvocation(
                    arrayOf(
                        this,
                        v,
                        org.aspectj.runtime.reflect.Factory.makeJP(joinPointFactory, this, this, v)
                    )
                )
                    .linkClosureAndJoinPoint(69648)
            )
        } catch (t: Throwable) {
            throw t
        }
    }
}
