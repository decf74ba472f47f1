/*
 * Runs the search entry screen: a search bar with a platform picker, a hot-keyword list, a
 * search-history list, a tips overlay and a row of platform tabs. User actions go through small
 * listener objects that take this activity or its model, which is why model, searchBar and
 * searchPlatformPopView are internal. Hot keywords are requested once during setup. History
 * reloads on every resume and again when a login_finish broadcast arrives. requestHotKeywords runs
 * after initHotSearch, so both adapters already hold the model's lists before any result comes
 * back.
 */
package com.cyvilor.cmvip.module.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import com.cyvilor.cmvip.module.vlayout.manager.FlowLayoutManager
import com.cyvilor.cmvip.utilities.KeyboardHelper
import com.cyvilor.cmvip.widget.UIPlatformPopView
import com.cyvilor.cmvip.widget.UIWithPlatformSearchBar
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.dp
import kotlinx.android.synthetic.main.activity_search.*

@StatusColor(value = R.color.ui_colorWhite,
    isFitSystem = true,
    isTrans = true,
    isDarkMode = true)
class SearchActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

  internal val searchPlatformPopView by FindViewById<UIPlatformPopView>(R.id.searchPlatformPopView)

  private val hotSearchRecyclerView by FindViewById<RecyclerView>(R.id.hotSearchRecyclerView)

  private val historyRecyclerView by FindViewById<RecyclerView>(R.id.historyRecyclerView)

  private val searchTipsView by FindViewById<SearchTipsView>(R.id.searchTipsView)

  internal val searchBar by FindViewById<UIWithPlatformSearchBar>(R.id.searchBar)

  private val tvFindCourse by FindViewById<TextView>(R.id.tvFindCourse)

  private val ivClear by FindViewById<View>(R.id.ivClear)

  private val ivBack by FindViewById<View>(R.id.ivBack)

  // Built lazily from this activity on first access, not at construction.
  internal val model by lazy(SearchModelLazy(this))

  override fun getResId(): Int = R.layout.activity_search

  // Hides the soft keyboard from the bar's etInput. finish calls it first so the keyboard does not
  // stay open after this screen closes.
  internal fun closeKeyboard() {
    KeyboardHelper(this).hide(searchBar.findViewById<View>(R.id.etInput))
  }

  override fun finish() {
    closeKeyboard()
    super.finish()
  }

  @SuppressLint("CheckResult")
  override fun initVariables(savedInstanceState: Bundle?) {
    initSearchBar()
    initHotSearch()
    model.requestHotKeywords()

    // Reloads history whenever the login_finish broadcast fires while this receiver is registered.
    LifecycleBroadcast(this).registerReceiver("login_finish").subscribe {
      model.loadSearchRecord()
    }

    // Also reloads history on every resume, including the first one after creation, so coming back
    // from another screen shows current records.
    lifecycle.addObserver(object : LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
      fun onResume() {
        model.loadSearchRecord()
      }
    })

    ivBack.setOnClickListener {
      finish()
    }

    tvFindCourse.setOnClickListener(TutorialClickListener)

    ivClear.setOnClickListener(ClearHistoryClickListener(this))

    // Each tab's tag holds a platform code (2, 4, 1 in tab order). These are the same codes
    // SearchGoodsActivity turns into page positions.
    tabLayout.addTab(tabLayout.newTab().apply {
      text = "淘宝"
      tag = 2
    })

    tabLayout.addTab(tabLayout.newTab().apply {
      text = "拼多多"
      tag = 4
    })

    tabLayout.addTab(tabLayout.newTab().apply {
      text = "自营"
      tag = 1
    })
    tabLayout.addOnTabSelectedListener(SearchHelpTabListener(this))
  }

  private fun initHotSearch() {
    // A flow layout lets keyword items wrap onto new rows.
    hotSearchRecyclerView.layoutManager = FlowLayoutManager()
    // Both adapters share the model. The boolean sets the hot list (true) apart from history
    // (false).
    hotSearchRecyclerView.adapter = SearchKeywordAdapter(model.hotKeywordList, model, true)

    historyRecyclerView.layoutManager = FlowLayoutManager()
    historyRecyclerView.adapter = SearchKeywordAdapter(model.recordList, model, false)

    // One decoration instance is shared by both lists.
    SearchItemDecoration(this).apply {
      hotSearchRecyclerView.addItemDecoration(this)
      historyRecyclerView.addItemDecoration(this)
    }
  }

  private fun initSearchBar() {
    // w1 is the single keyword-search action. Tip clicks, the 搜索 button and the input's search
    // action all end in it, so every path searches the same way.
    val w1 = SearchKeywordLambda(this)
    searchTipsView.setOnItemClickListener(SearchPlatformSelectLambda(w1))

    searchBar.apply {
      setHintText("分享能获得更高收益哦~", 14.dp.toFloat())
      setInputHintTextColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_B2B2B2))
      this.tvCancel.text = "搜索"
      this.tvCancel.setOnClickListener(SearchBarClickListener(this@SearchActivity, w1))

      val t1 = SearchInputTextLambda(this@SearchActivity, w1)
      setOnSearchListener(false, t1)

      etInput.addTextChangedListener(NoOpTextWatcher())
      llSearchPlatformLayout.setOnClickListener(SearchPlatformPopToggleListener(this@SearchActivity))

    }
    // the platform picked in the pop is the one searched
    searchPlatformPopView.bindSearchBar(searchBar) { model.platform.set(searchBar.platform) }
  }

  // The first back press only fades out a visible tips overlay. The next one leaves the screen.
  override fun onBackPressed() {
    if (searchTipsView.isShowing()) {
      searchTipsView.fadeOut()
    } else {
      super.onBackPressed()
    }
  }

  companion object {
    const val TRANSITION_SEARCH = "transition_search"
  }
}
