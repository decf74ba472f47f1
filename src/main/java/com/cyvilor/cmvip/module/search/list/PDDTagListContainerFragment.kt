/*
 * Fragment holding a search bar and a tab layout bound to a ViewPager of categories. On setup it
 * gets a PDDTagListContainerModel, attaches the pager adapter, registers a keyword callback,
 * starts the category load, observes the category count and binds the page-state layout to a
 * reload action. bindHeaderView must run before focusSearchInput or the cancel button is used,
 * since both read the lateinit searchBar. A search commits the input to the model's keyword and
 * sends a local broadcast carrying the current tab's category id.
 */
package com.cyvilor.cmvip.module.search.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.KeyboardHelper
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.cyvilor.cmvip.widget.UISearchBar
import com.google.android.material.tabs.TabLayout
import io.github.evnevan.android.core.e_2
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.b_2
import io.github.evnevan.android.widget.PageStateLayout

class PDDTagListContainerFragment : e_2<ViewDataBinding>() {

    private val layout: TabLayout by b_2(R.id.layout)

    /**
     * Assigned at the start of a, so any method that reads it must run after a.
     */
    lateinit var model: PDDTagListContainerModel
    internal val viewPager: ViewPager by b_2(R.id.viewPager)
    lateinit var searchBar: UISearchBar

    override fun c(): Int = R.layout.fragment_search_pdd_list

    private val pageStateLayout: PageStateLayout by b_2(R.id.pageLayout)

    /**
     * The pager adapter is attached before loadCategories, so tabs exist before the data they show
     * arrives.
     */
    override fun a(container: View, savedInstanceState: Bundle?) {
        model = ViewModelProviders.of(
            this, LifecycleViewModelFactory(
                this
            )
        ).get(PDDTagListContainerModel::class.java)

        setupViewPager(model)
        model.keyword.addOnPropertyChangedCallback(SearchInputCallback(this))

        model.loadCategories()
        // Observing after the load starts still delivers a count set earlier, because LiveData
        // passes its latest value to a newly active observer.
        model.categoriesSize.observe(
            this,
            PagerDataObserver<Int>(
                this
            )
        )
        model.setPageState(pageStateLayout)
        bindPageLayoutRefreshAction(
            pageStateLayout,
            model.pageState,
            ReloadAction(this)
        )
    }

    /**
     * The header view must contain searchBar, or findViewById returns null and the non-null
     * assignment throws.
     */
    fun bindHeaderView(headerView: View) {
        searchBar = headerView.findViewById(R.id.searchBar)
        searchBar.setInputHintTextColor(
            ContextCompat.getColor(
                io.github.evnevan.android.c_2.a(),
                R.color.ui_undefined_B2B2B2
            )
        )
        searchBar.setHintText("粘贴宝贝标题或输入关键词", io.github.evnevan.android.ext.a_2.b(14))
        // Relabels the cancel button, so tapping it runs the listener below that commits the
        // search.
        searchBar.tvCancel.text = "搜索"
        searchBar.setOnSearchListener(
            false,
            SearchConfirmAction(
                this
            )
        )
        // Moves the cursor to the end, stores the input in keyword, broadcasts a refresh for the
        // current tab, then puts focus back on the input.
        searchBar.setOnCancelListener {
            val editText = searchBar.findViewById<EditText>(R.id.etInput)
            editText.setSelection(editText.text.length)
            // ObservableField.set notifies SearchInputCallback only when the text differs from the
            // stored keyword.
            model.keyword.set(searchBar.inputText)
            sendRefreshBroadcast()
            focusSearchInput()
        }
    }

    private fun setupViewPager(model: PDDTagListContainerModel) {
        viewPager.adapter = CategoryPagerAdapter(
            this,
            model,
            childFragmentManager
        )
        // Creates the tabs from the adapter's page titles and keeps tab selection and pager page
        // in step.
        layout.setupWithViewPager(viewPager)
    }

    internal fun focusSearchInput() {
        // If the search bar has no etInput view, nothing happens and no keyboard is shown.
        val findViewById: EditText? = searchBar.findViewById(R.id.etInput)
        findViewById?.let {
            KeyboardHelper(
                b()
            ).showSoftInput(it)
        }
    }

    internal fun sendRefreshBroadcast() {
        // Sends nothing when categories holds no entry at the pager's current position; otherwise
        // the broadcast carries that tab's id.
        val category = model.categories.getOrNull(viewPager.currentItem) ?: return
        val intent = Intent("com.cyvilor.cmVip.action_refresh_pdd_list")
        // Receivers read the id extra to learn which category tab should reload.
        intent.putExtra("id", category.id)
        // LocalBroadcastManager delivers only to receivers registered with it inside this process.
        LocalBroadcastManager.getInstance(b())
            .sendBroadcast(intent)
    }
}
