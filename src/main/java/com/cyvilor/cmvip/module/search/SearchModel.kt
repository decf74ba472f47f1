/*
 * Holds search state: the selected platform code, a hot-keyword list filled from the network, and
 * a per-user search history stored in preferences as JSON. The history methods do nothing unless
 * the user is logged in. They open a preference file named from the user id, so each account keeps
 * its own history. saveSearchRecord reloads the stored list, moves the new term to the front and
 * writes the result back, while clearSearchRecord writes an empty list.
 */
package com.cyvilor.cmvip.module.search

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.entity.search.SearchKeyword
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.remote.HomeService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.utilities.AppPreferences
import com.cyvilor.cmvip.utilities.isLoggedIn
import com.google.gson.Gson
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.ext.LifeCycleViewModule

class SearchModel(
        owner: LifecycleOwner
) : LifeCycleViewModule(ComponentManager.getAppContext().applicationContext as Application, owner) {

    /**
     * One diff callback is shared by both keyword lists.
     */
    private val diffCallback = SearchKeywordDiffCallback()

    /**
     * Created lazily, on the first hot-keyword request.
     */
    private val homeService: HomeService by lazy(SearchServiceProvider.instance)

    /**
     * 平台
     */
    val platform = ObservableField(2)

    /**
     * 热搜关键字
     */
    val hotKeywordList = DiffObservableList(diffCallback)

    /**
     *搜索记录
     */
    val recordList = DiffObservableList(diffCallback)

    private val gson = Gson()

    fun requestHotKeywords() {
        // The request is bound to this model's lifecycle, and the result goes to
        // SearchResponseCallback, which receives the model itself.
        homeService.getHotKeywords(NetworkServiceProvider.requestParams())
                .compose(NetworkServiceProvider.lifecycleTransformer(this@SearchModel))
                .subscribe(SearchResponseCallback(this@SearchModel))
    }

    /**
     * 加载历史搜索记录
     */
    fun loadSearchRecord() {
        if (isLoggedIn()) {
            val currentUserId = RealmUserManager.getInstance().getUserInfo().userId
            // One file per user; for example, userId 42 gives "com.cyvilor.taoke.42". Save and
            // clear build the same name.
            val searchRecordPrefName = "com.cyvilor.taoke." + currentUserId
            val preferences = AppPreferences.getInstance(searchRecordPrefName)
            val recordString = preferences.getString("pref_search_record", "")

            // An empty stored string leaves recordList as it is.
            if (recordString.isNotEmpty()) {
                val list: List<SearchKeyword> = gson.fromJson(recordString, SearchKeywordListTypeToken().type)
                recordList.update(list)
            }
        }
    }

    /**
     * 保存搜索词到历史记录
     */
    fun saveSearchRecord(record: String) {
        // Blank terms such as "  " are ignored, as is every call made while logged out.
        if (isLoggedIn() && !record.isBlank()) {
            val currentUserId = RealmUserManager.getInstance().getUserInfo().userId
            val searchRecordPrefName = "com.cyvilor.taoke." + currentUserId
            val preferences = AppPreferences.getInstance(searchRecordPrefName)
            val recordString = preferences.getString("pref_search_record", "")

            // Starts the merge from the persisted list rather than from whatever recordList holds
            // in memory.
            if (recordString.isNotEmpty()) {
                val list: List<SearchKeyword> = gson.fromJson(recordString, SearchKeywordListType().type)
                recordList.update(list)
            }
            //去重
            recordList.filter { it.keyword != record }.toMutableList().let {
                // The matching entry is removed before the term is inserted at the front, so
                // saving "b" over [a, b] gives [b with a new timestamp, a].
                it.add(0, SearchKeyword(record, System.currentTimeMillis()))
                //最多保存10条
                if (it.size > 10) {
                    // Drops the oldest entry from the end; only one term is added per call, so a
                    // stored list of 10 stays at 10.
                    it.removeAt(it.size - 1)
                }
                recordList.update(it.toMutableList())
            }
            // The merged list overwrites the stored value.
            preferences.putString("pref_search_record", gson.toJson(recordList))
        }
    }

    /**
     * 清空搜索记录
     */
    fun clearSearchRecord() {
        if (isLoggedIn()) {
            val currentUserId = RealmUserManager.getInstance().getUserInfo().userId
            val searchRecordPrefName = "com.cyvilor.taoke." + currentUserId
            val preferences = AppPreferences.getInstance(searchRecordPrefName)
            // The in-memory list is emptied first, so the same empty list is what gets serialized.
            recordList.update(emptyList())
            preferences.putString("pref_search_record", gson.toJson(recordList))
        }
    }
}
