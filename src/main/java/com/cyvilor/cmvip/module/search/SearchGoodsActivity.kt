/*
 * Shows search results for one keyword as three fragment pages, one per platform, under a tab row
 * bound to a ViewPager. The keyword and a platform code come from the starting intent. The keyword
 * fills the search bar and the platform code picks the first page shown. The search button and the
 * input's search action both go through one SearchSubmitCallback.
 */
package com.cyvilor.cmvip.module.search

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.search.list.KeywordListFragment
import com.cyvilor.cmvip.module.search.list.PDDTagListFragment
import com.cyvilor.cmvip.module.search.list.SelfStoreSearchFragment
import com.cyvilor.cmvip.utilities.KeyboardHelper
import com.cyvilor.cmvip.widget.UIWithPlatformSearchBar
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.FindViewById
import io.github.evnevan.android.ext.dp
import kotlinx.android.synthetic.main.activity_searchgoods.*

@StatusColor(value = R.color.ui_colorWhite,
    isFitSystem = true,
    isTrans = true,
    isDarkMode = true)
class SearchGoodsActivity : AbstractActivity<ViewDataBinding>() {

  companion object {
    const val KEY_KEYWORD = "keyword"
    const val KEY_PLATFORM = "platform"
  }

  override fun getResId(): Int = R.layout.activity_searchgoods

  // Assigned in initVariables before initSearchBar reads it. Reading it earlier throws.
  internal lateinit var keyword: String

  private var platform = 0

  internal val searchBar by FindViewById<UIWithPlatformSearchBar>(R.id.searchBar)

  val titleArray = arrayOf("淘宝", "拼多多", "自营")

  // Order matches titleArray and the tabs, so page 0 is 淘宝, 1 is 拼多多 and 2 is 自营.
  val fragmentArray: Array<Fragment> = arrayOf(KeywordListFragment(), PDDTagListFragment(), SelfStoreSearchFragment())

  override fun initVariables(savedInstanceState: Bundle?) {
    keyword = intent.getStringExtra(KEY_KEYWORD)
    // Defaults to 0 when the extra is absent. 0 matches no branch in initViewPager, so the pager
    // stays on page 0.
    platform = intent.getIntExtra(KEY_PLATFORM, 0)

    initSearchBar()
    initViewPager()
  }

  internal fun closeKeyboard() {
    KeyboardHelper(this).hide(searchBar.findViewById<View>(R.id.etInput))
  }

  override fun finish() {
    closeKeyboard()
    super.finish()
  }

  private fun initSearchBar() {
    // One callback shared by the button and the input's search action.
    val w1 = SearchSubmitCallback(this)

    searchBar.apply {
      setHintText("分享能获得更高收益哦~", 14.dp.toFloat())
      setInputHintTextColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_B2B2B2))
      this.tvCancel.text = "搜索"
      this.tvCancel.setOnClickListener(SearchGoodsBarClickListener(this@SearchGoodsActivity, w1))

      val w2 = InputTextCallback(this@SearchGoodsActivity, w1)
      setOnSearchListener(false, w2)

      // The bar is filled only for a non-empty keyword, so an empty one leaves the hint visible.
      if (keyword.isNotEmpty()) {
        etInput.setText(keyword)
      }

      etInput.addTextChangedListener(SearchTextWatcher())

    }
  }

  private fun initViewPager() {
    tabLayout.addTab(tabLayout.newTab().apply {
      text = titleArray[0]
      tag = 2
    })

    tabLayout.addTab(tabLayout.newTab().apply {
      text = titleArray[1]
      tag = 4
    })

    tabLayout.addTab(tabLayout.newTab().apply {
      text = titleArray[2]
      tag = 1
    })
    tabLayout.addOnTabSelectedListener(EmptyTabListener())

    viewPager.adapter = SearchPagerAdapter(this, supportFragmentManager)
    // With three pages, a limit of 3 keeps every page alive while switching between them.
    viewPager.offscreenPageLimit = 3
    tabLayout.setupWithViewPager(viewPager)

    // open the page of the requested platform
    when (this.platform) {
      // Maps a platform code to a page index. For example, 4 opens index 1. Any other code leaves
      // index 0.
      1 -> viewPager.currentItem = 2
      2 -> viewPager.currentItem = 0
      4 -> viewPager.currentItem = 1
    }
  }

}
