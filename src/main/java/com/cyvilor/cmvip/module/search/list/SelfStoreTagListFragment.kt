/*
 * Shows a self store goods list for one category id passed in the fragment arguments. newInstance
 * stores the id, and setupViews copies it into the model's pid and tints the list background.
 * initAdapter wires the model's goodListAdapter and the load-more adapter into the shared list
 * adapter and binds it to recyclerView and refreshLayout. createModel obtains
 * SelfStoreTagListModel from ViewModelProviders through LifecycleViewModelFactory.
 */
package com.cyvilor.cmvip.module.search.list

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.vlayout.BeeLoadMoreAdapter
import com.cyvilor.cmvip.module.vlayout.SelfStoreTagAdapter
import io.github.evnevan.android.adapter.FastCommonListAdapter
import io.github.evnevan.android.ext.LifecycleViewModelFactory

/**
 * @Description 自营优选 -> 分类列表
 */

class SelfStoreTagListFragment : BaseSearchListFragment<SelfStoreTagListModel>() {

  companion object {
    @JvmStatic
    fun newInstance(categoryId: Int): SelfStoreTagListFragment {
      return SelfStoreTagListFragment().apply {
        arguments = Bundle().apply { putInt("categoryId", categoryId) }
      }
    }
  }

  override fun getSortLayoutId(): Int = R.layout.include_layout_common_sort

  override fun setupViews() {
    // Falls back to 0 when there are no arguments; getInt also returns 0 when the key is absent.
    model.pid = arguments?.getInt("categoryId") ?: 0
    recyclerView.setBackgroundColor(
      ContextCompat.getColor(requireContext(), R.color.ui_undefined_F7F7F7)
    )
  }

  override fun initAdapter() {
    // Throws ClassCastException if creator is not a FastCommonListAdapter.
    val adapter = creator as FastCommonListAdapter
    adapter.a(SelfStoreTagAdapter(model.goodListAdapter))
    adapter.a(18, 20)
    adapter.a(10001, 1)
    adapter.b(model)
    adapter.b(BeeLoadMoreAdapter::class.java)
    adapter.e()
    adapter.a(recyclerView, refreshLayout)
  }

  override fun createModel(): SelfStoreTagListModel {
    return ViewModelProviders.of(this, LifecycleViewModelFactory(this))
      .get(SelfStoreTagListModel::class.java)
  }

}
