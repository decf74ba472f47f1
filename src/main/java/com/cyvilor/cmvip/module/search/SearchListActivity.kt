/*
 * Picks one of five header-and-list setups from the launch intent's extras, inflating a header
 * layout into the header stub and putting list fragments into the container. The first branch
 * whose extras match wins, in this order: keyword plus platform, category, tag with one of three
 * type_search values, then goods_library. In the keyword branch all four platform fragments are
 * added up front, and one shared selection holder, the SearchModel and the page map are handed to
 * the search-bar listeners. finish() later reads the headerView assigned here to hide the
 * keyboard.
 */
package com.cyvilor.cmvip.module.search

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.databinding.ViewDataBinding
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.search.list.BaseSearchListFragment
import com.cyvilor.cmvip.module.search.list.CategoryListFragment
import com.cyvilor.cmvip.module.search.list.JDTagListContainerFragment
import com.cyvilor.cmvip.module.search.list.JDTagListFragment
import com.cyvilor.cmvip.module.search.list.KeywordListFragment
import com.cyvilor.cmvip.module.search.list.GoodLibraryFragment
import com.cyvilor.cmvip.module.search.list.SearchHeaderListener as OnKeywordSelectListener
import com.cyvilor.cmvip.module.search.list.PDDTagListContainerFragment
import com.cyvilor.cmvip.module.search.list.PDDTagListFragment
import com.cyvilor.cmvip.module.search.list.SelfStoreSearchFragment
import com.cyvilor.cmvip.module.search.list.SelfStoreTagListFragment
import com.cyvilor.cmvip.module.search.list.TagListFragment
import com.cyvilor.cmvip.utilities.KeyboardHelper
import com.cyvilor.cmvip.widget.UIPlatformPopView
import com.cyvilor.cmvip.widget.UISearchBar
import com.cyvilor.cmvip.widget.UITitleBar
import com.cyvilor.cmvip.widget.UIWithPlatformSearchBar
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.ViewIdDelegate
import kotlin.jvm.internal.Ref

/**
 *  搜索结果页，根据启动参数加载不同的头部和列表
 */
@StatusColor(value = R.color.ui_colorWhite, isDarkMode = true, isTrans = true, isFitSystem = true)
class SearchListActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * 头部stub
     */
    val headerStub: ViewStub by ViewIdDelegate(R.id.headerStub)

    /**
     * 平台选择
     */
    val searchPlatformPopStub: ViewStub by ViewIdDelegate(R.id.searchPlatformPopStub)

    /**
     * 分割线
     */
    val viewLine: View by ViewIdDelegate(R.id.viewLine)

    /**
     * 头部布局  控制SearchList的头部显示
     */
    private lateinit var headerView: View

    override fun getResId(): Int = R.layout.activity_search_list

    /**
     * Hides the soft keyboard tied to the header's search bar before closing. The lookup is
     * nullable so headers without a searchBar skip this step, but headerView must already have
     * been assigned by a branch in initVariables.
     */
    override fun finish() {
        val searchBar = headerView.findViewById<UISearchBar?>(R.id.searchBar)

        searchBar?.etInput?.let {
            KeyboardHelper(ComponentManager.getAppContext()).hideKeyboard(it)
        }
        super.finish()
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // Both extras must be present; an intent with only a keyword falls through to the later
        // checks.
        if (intent.hasExtra("keyword") && intent.hasExtra("platform")) {
            /*====================================处理搜索名搜索的情况======================================*/
            headerStub.layoutResource = R.layout.include_layout_keyword_search_header
            headerView = headerStub.inflate()
            // The inflated view takes the stub's layout params, so the height is reset here to
            // wrap the header's own content; every branch repeats this.
            headerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The divider is hidden only in this branch.
            viewLine.visibility = View.GONE
            // Scoped to this activity through the lifecycle factory; the same instance is passed
            // to the search-bar listeners below.
            val model = ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(SearchModel::class.java)

            val keyword = intent.getStringExtra("keyword")
            // Falls back to 2, the key of taoBaoFragment in the map below, when the extra does not
            // hold an int.
            val platform = intent.getIntExtra("platform", 2)

            val taoBaoFragment = KeywordListFragment.newInstance(keyword)
            // Both tag fragments start with id "0" and page 1; only the last flag differs, true
            // here and false for jdFragment.
            val pddFragment = PDDTagListFragment.newInstance("0", keyword, 1, true)
            val jdFragment = JDTagListFragment.newInstance("0", keyword, 1, false)
            val selfStoreFragment = SelfStoreSearchFragment.newInstance(keyword)
            // Keys are the platform codes from the intent; for example, platform 4 selects
            // pddFragment and the other three are added but hidden.
            val pages = mapOf(2 to taoBaoFragment, 4 to pddFragment, 8 to jdFragment, 1 to selfStoreFragment)
            // Any code other than 1, 2, 4 or 8 throws before any fragment is added, so the
            // activity fails to start.
            val fragment = pages[platform] ?: throw IllegalArgumentException("platform is not support")
            // A mutable holder for the currently shown fragment. The same instance goes to all
            // three search-bar listeners, so a change made through one is seen by the others.
            val selected = Ref.ObjectRef<BaseSearchListFragment<*>?>().also { it.element = fragment }
            supportFragmentManager.beginTransaction().run {
                // Every page is added and hidden so all four stay attached to the container; the
                // chosen one is then shown in the same transaction.
                pages.forEach {
                    add(R.id.container, it.value)
                    hide(it.value)
                }
                show(fragment)
                commit()
            }
            val searchBar = headerView.findViewById<UIWithPlatformSearchBar>(R.id.searchBar)
            searchBar.setInputHint("粘贴宝贝标题或输入关键词", ComponentExt.sp(14))
            searchBar.setInputHintTextColor(ContextCompat.getColor(ComponentManager.getAppContext(), R.color.ui_undefined_B2B2B2))
            // Each page must implement the imported OnKeywordSelectListener, or the cast throws
            // ClassCastException. Each receives the shared header, the keyword and the starting
            // platform, then gets the keyword again through updateKeyword.
            pages.forEach {
                val headerListener = (it.value as OnKeywordSelectListener)
                headerListener.onHeaderClick(headerView, keyword, platform)
                it.value.updateKeyword(keyword)
            }

            // The platform pop view is inflated once and tied to this search bar; it gets flag
            // value 15 here and 13 in the goods-library branch.
            val platformPopView = searchPlatformPopStub.inflate() as UIPlatformPopView
            platformPopView.setPlatformFlags(15)
            platformPopView.bindSearchBar(searchBar)

            // 搜索按钮的点击事件
            searchBar.tvCancel.visibility = View.VISIBLE
            // The cancel view is reused as the search trigger. Its listener gets the same bar, the
            // activity, the shared selection, the model and the page map as the keyboard action
            // listener below.
            searchBar.tvCancel.text = "搜索"
            searchBar.tvCancel.setOnClickListener(SearchButtonClickListener(searchBar, this, searchBar, selected, model, pages))

            // 键盘搜索事件
            searchBar.setOnSearchActionListener(false, SearchKeywordSubmitLambda(searchBar, this, searchBar, selected, model, pages))

            // 搜索平台切换
            searchBar.onPlatformChangeListener = PlatformSwitchLambda(this, searchBar, selected, model, pages)

            //平台选择界面
            searchBar.llSearchPlatformLayout.setOnClickListener(PlatformPopClickListener(platformPopView))

        } else if (intent.hasExtra("category_id") && intent.hasExtra("category_name")) {
            /*====================================处理点击类目的情况======================================*/
            headerStub.layoutResource = R.layout.include_layout_category_search_header
            headerView = headerStub.inflate()
            headerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val categoryName = intent.getStringExtra("category_name")
            val toolbar = headerView.findViewById<UITitleBar>(R.id.toolbar)
            toolbar.setTitle(categoryName)

            // Without the self_store extra, the branch defaults to CategoryListFragment; a
            // category_id that is not an int becomes 0.
            val fragment: BaseSearchListFragment<*> = if (intent.getBooleanExtra("self_store", false)) {
                SelfStoreTagListFragment.newInstance(intent.getIntExtra("category_id", 0))
            } else {
                CategoryListFragment.newInstance(intent.getIntExtra("category_id", 0))
            }
            supportFragmentManager.beginTransaction().run {
                // Replace, unlike add in the keyword branch, leaves just this one fragment in the
                // container.
                replace(R.id.container, fragment)
                commit()
            }
        } else if (intent.hasExtra("tag_id") && intent.hasExtra("tag_name")
                && intent.hasExtra("type_search") && (intent.getStringExtra("type_search") == "good_list")) {
            /*====================================标签商品列表页面======================================*/
            headerStub.layoutResource = R.layout.include_layout_category_search_header
            headerView = headerStub.inflate()
            headerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The tag name, not a category name, becomes the toolbar title; the tag id falls back
            // to 0 below.
            val categoryName = intent.getStringExtra("tag_name")
            val toolbar = headerView.findViewById<UITitleBar>(R.id.toolbar)
            toolbar.setTitle(categoryName)

            supportFragmentManager.beginTransaction().run {
                replace(R.id.container, TagListFragment.newInstance(intent.getIntExtra("tag_id", 0)))
                commit()
            }
        } else if (intent.hasExtra("tag_id") && intent.hasExtra("tag_name")
                && intent.hasExtra("type_search") && (intent.getStringExtra("type_search") == "pdd")) {
            /*====================================PDD标签列表页面======================================*/
            headerStub.layoutResource = R.layout.include_layout_pdd_search_header
            // This branch and the next use the same header layout and differ only in the container
            // fragment type.
            headerView = headerStub.inflate()
            headerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val categoryName = intent.getStringExtra("tag_name")
            val toolbar = headerView.findViewById<UITitleBar>(R.id.toolbar)
            toolbar.setTitle(categoryName)

            val fragment = PDDTagListContainerFragment()
            // The header is handed to the fragment before the transaction is committed.
            fragment.bindHeaderView(headerView)
            supportFragmentManager.beginTransaction().run {
                replace(R.id.container, fragment)
                commit()
            }
        } else if (intent.hasExtra("tag_id") && intent.hasExtra("tag_name")
                && intent.hasExtra("type_search") && (intent.getStringExtra("type_search") == "jd")) {
            /*====================================JD标签列表页面======================================*/
            headerStub.layoutResource = R.layout.include_layout_pdd_search_header
            headerView = headerStub.inflate()
            headerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val categoryName = intent.getStringExtra("tag_name")
            val toolbar = headerView.findViewById<UITitleBar>(R.id.toolbar)
            toolbar.setTitle(categoryName)

            // Same flow as the branch above, with the header bound before commit.
            val fragment = JDTagListContainerFragment()
            fragment.bindHeaderView(headerView)
            supportFragmentManager.beginTransaction().run {
                replace(R.id.container, fragment)
                commit()
            }
        } else if (intent.hasExtra("goods_library")) {
            /*====================================商品库======================================*/
            headerStub.layoutResource = R.layout.include_layout_goods_library_search_header
            headerView = headerStub.inflate()
            headerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Only the flag value is set on this pop view; this method binds no search bar to it.
            val platformPopView = searchPlatformPopStub.inflate() as UIPlatformPopView
            platformPopView.setPlatformFlags(13)
            // The title is a fixed string rather than an intent extra.
            headerView.findViewById<UITitleBar>(R.id.toolbar).setTitle("商品库")

            val fragment = GoodLibraryFragment()
            fragment.bindHeaderView(headerView)
            supportFragmentManager.beginTransaction().run {
                replace(R.id.container, fragment)
                commit()
            }
        }
    }

}
