/*
 * Shows goods for a numeric tag id, using HomeRecommendGoodAdapter and the common sort layout.
 * setupViews hands the "tagId" argument to the model and sets the list background. newInstance is
 * the way to supply that argument.
 */
package com.cyvilor.cmvip.module.search.list

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.vlayout.HomeRecommendGoodAdapter
import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class TagListFragment : BaseSearchListFragment<TagListModel>() {

  override fun getAdapterClass(): Class<out h_2> = HomeRecommendGoodAdapter::class.java

  override fun getSortLayoutId(): Int = R.layout.include_layout_common_sort

  override fun setupViews() {
    // getInt yields 0 when the key is missing, and the elvis yields 0 when there are no arguments,
    // so both cases load tag 0.
    model.setTagId(arguments?.getInt("tagId") ?: 0)

    recyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_undefined_F7F7F7))
  }

  override fun createModel(): TagListModel {
    return ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(TagListModel::class.java)
  }

  companion object {
    @JvmStatic
    fun newInstance(tagId: Int): TagListFragment {
      val fragment = TagListFragment()
      val bundle = Bundle()
      bundle.putInt("tagId", tagId)
      fragment.arguments = bundle
      return fragment
    }
  }
}
