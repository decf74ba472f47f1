/*
 * Category-filtered variant of the search list: it keeps a category id in its arguments, uses the
 * recommend-goods adapter and the common sort layout, and takes its model from ViewModelProviders
 * so the model is scoped to this fragment.
 */
package com.cyvilor.cmvip.module.search.list

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.vlayout.HomeRecommendGoodAdapter
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class CategoryListFragment : BaseSearchListFragment<CategoryListModel>() {

    companion object {
        @JvmStatic
        fun newInstance(categoryId: Int): CategoryListFragment {
            val categoryListFragment = CategoryListFragment()
            val bundle = Bundle()
            // The id is read back in setupViews, where missing arguments fall back to category 0.
            bundle.putInt("categoryId", categoryId)
            categoryListFragment.arguments = bundle
            return categoryListFragment
        }
    }

    override fun getAdapterClass(): Class<out h_2> {
        return HomeRecommendGoodAdapter::class.java
    }

    override fun getSortLayoutId(): Int {
        return R.layout.include_layout_common_sort
    }

    override fun setupViews() {

        model.setCategoryId(arguments?.getInt("categoryId") ?: 0)
        recyclerView.setBackgroundColor(ContextCompat.getColor(b(), R.color.ui_undefined_F7F7F7))
    }

    override fun createModel(): CategoryListModel {
        // The same model instance is returned for this fragment on repeated calls;
        // LifecycleViewModelFactory receives the fragment itself.
        return ViewModelProviders
            .of(this, LifecycleViewModelFactory(this))
            .get(CategoryListModel::class.java)
    }
}
