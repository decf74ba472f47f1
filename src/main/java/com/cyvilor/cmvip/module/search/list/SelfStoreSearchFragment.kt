/*
 * A search result list of products built on BaseSearchListFragment. The keyword arrives through
 * the arguments set in newInstance, and setupViews copies it into the model. The header view
 * supplies the back button and the search bar. Keyword clicks update the model and start a
 * refresh. initAdapter fills the shared list adapter with a product section over the model's
 * product list and keyword, adds a load-more footer, and then binds it to the recycler and refresh
 * layout.
 */
package com.cyvilor.cmvip.module.search.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.vlayout.BeeLoadMoreAdapter
import com.cyvilor.cmvip.module.vlayout.VipProductAdapter
import com.cyvilor.cmvip.widget.UIWithPlatformSearchBar
import io.github.evnevan.android.adapter.FastCommonListAdapter
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class SelfStoreSearchFragment : BaseSearchListFragment<SelfStoreModel>(), SearchHeaderListener {

    companion object {
        @JvmStatic
        fun newInstance(keyword: String): SelfStoreSearchFragment {
            val ssf = SelfStoreSearchFragment()
            val args = Bundle()
            args.putString("keyword", keyword)
            ssf.arguments = args
            return ssf
        }
    }

    private val layoutResId: Int
        get() = R.layout.include_layout_common_self_store_sort

    private lateinit var searchBar: UIWithPlatformSearchBar

    /**
     * A non-empty keyword replaces the model keyword and starts a refresh. An empty one leaves the
     * model as it is and puts the current keyword, or "" if it is null, back into the search bar.
     */
    override fun onKeywordClick(keyword: String) {
        if (keyword.isNotEmpty()) {
            model.keyword.set(keyword)
            creator.b().b().c()
            refreshLayout.autoRefresh()
        } else {
            // empty input: restore the keyword that is currently searched
            searchBar.inputText = model.keyword.get() ?: ""
        }
    }

    override fun setupViews() {
        model.keyword.set(keyword)
    }

    override fun initAdapter() {
        (creator as FastCommonListAdapter).apply {
            // The product section is built over the model's product list and its keyword holder.
            a(
                    VipProductAdapter(model.productList, model.keyword)
            )

            a(18, 20)
            a(10001, 1)
            b(model)

            b(BeeLoadMoreAdapter::class.java)
            e()

            // This call comes last, after every section and setting above has been added.
            a(recyclerView, refreshLayout)
        }
    }

    override fun createModel(): SelfStoreModel {
        return ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(SelfStoreModel::class.java)
    }

    override fun onHeaderClick(headerView: View, keyword: String, platform: Int) {
        // The back arrow gets a BackClickListener bound to this fragment.
        headerView.findViewById<View>(R.id.ivBack).setOnClickListener(BackClickListener(this))

        // searchBar is assigned only here, when the header is set up.
        searchBar = headerView.findViewById(R.id.searchBar)
        searchBar.inputText = keyword
        searchBar.setPlatform(platform)
    }

    override fun getSortLayoutId(): Int {
        return layoutResId
    }
}
