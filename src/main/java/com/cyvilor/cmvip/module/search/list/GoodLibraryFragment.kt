/*
 * Drives the goods library search screen: a header with a back button and search bar, a sort bar
 * whose category label opens a four-column pop-up grid, and a list backed by GoodLibraryModel.
 * setupViews inflates the category pop-up, ties the label to model.selectedCategory and only then
 * starts loading categories. createCreator adds the goods adapter over model.goodList. A keyword
 * click stores the keyword in model.goodsName and starts a refresh. searchBar is set only by
 * bindHeaderView, so getSearchBar fails before that call.
 */
package com.cyvilor.cmvip.module.search.list

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.vlayout.GoodLibraryAdapter
import com.cyvilor.cmvip.module.vlayout.GoodLibraryCategoryAdapter
import com.cyvilor.cmvip.utilities.KeyboardHelper
import com.cyvilor.cmvip.widget.UIPopLayout
import com.cyvilor.cmvip.widget.UISearchBar
import io.github.evnevan.android.adapter.FastCommonListAdapter
import io.github.evnevan.android.adapter.l
import io.github.evnevan.android.ComponentManager as c
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.b

class GoodLibraryFragment : BaseSearchListFragment<GoodLibraryModel>(), SearchHeaderListener {

    internal lateinit var searchBar: UISearchBar

    private val keywordField = ObservableField("")

    /**
     * Obtained through ViewModelProviders with this fragment as owner, so the same model instance
     * survives configuration changes of this fragment.
     */
    override fun createModel(): GoodLibraryModel {
        return ViewModelProviders.of(
            this,
            LifecycleViewModelFactory(
                this
            )
        ).get(
            GoodLibraryModel::class.java
        )
    }

    /**
     * 绑定头部的返回按钮和搜索框
     */
    fun bindHeaderView(headerView: View) {
        headerView.findViewById<View>(
            R.id.ivBack
        ).setOnClickListener(FinishActivityClickListener(this))

        // Assigns the lateinit field; reading searchBar before this throws
        // UninitializedPropertyAccessException.
        searchBar =
            headerView.findViewById<View>(
                R.id.searchBar
            ) as UISearchBar

        searchBar.setHintText("搜索商品名称，一键添加到您的社区商品推广", io.github.evnevan.android.ext.ComponentExt.sp(12))
        searchBar.setSearchAction(true,
            SearchFocusListener(this)
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_good_list

    override fun getSortLayoutId(): Int = R.layout.include_layout_good_list_sort

    override fun setupViews() {
        val tvCategory =
            sortLayout.findViewById<View>(
                R.id.tv_good_library_category
            ) as TextView

        // ViewStub.inflate works only once, because the stub then leaves the view hierarchy, so
        // setupViews must not run twice on the same view.
        categoryViewStub.setLayoutResource(R.layout.include_layout_good_categroy)
        val popLayout =
            categoryViewStub.inflate() as UIPopLayout
        val recyclerView =
            popLayout.findViewById<View>(R.id.categoryRecyclerView) as RecyclerView

        // Four category cells per row in the pop-up grid.
        val layoutManager = GridLayoutManager(
            requireContext(),
            4
        )
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter =
            GoodLibraryCategoryAdapter(
                model,
                popLayout
            )

        val itemDecoration =
            SpacingItemDecoration()
        recyclerView.addItemDecoration(itemDecoration)

        // The tvCategory text follows each change of model.selectedCategory through this callback.
        model.selectedCategory
            .addOnPropertyChangedCallback(
                AllTabTextCallback(
                    this,
                    tvCategory
                )
            )
        tvCategory.setOnClickListener(PopLayoutClickListener(popLayout))

        // Runs last, after the grid adapter and the selection callback are in place.
        model.loadCategories()
    }

    override fun createCreator(): l {
        // Throws ClassCastException if the base creator is not a FastCommonListAdapter.
        return (super.createCreator() as FastCommonListAdapter).apply {

            this.a(
                GoodLibraryAdapter(
                    requireActivity(),
                    model.goodList,
                    model
                )
            )
        }
    }

    val categoryViewStub: ViewStub by b(R.id.categoryViewStub)

    fun getSearchBar(): UISearchBar = searchBar

    internal val loadingHelper =
        KeyboardHelper(c.getAppContext())

    fun getLoadingHelper(): KeyboardHelper {
        return loadingHelper
    }

    /**
     * There is no empty check, so an empty keyword also sets goodsName to "" and refreshes.
     */
    override fun onKeywordClick(keyword: String) {
        model.goodsName.set(keyword)
        refreshLayout.autoRefresh()
    }
}
