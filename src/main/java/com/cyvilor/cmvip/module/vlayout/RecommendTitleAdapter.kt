/*
 * Supplies a single title row whose text comes from an observable field. A TitleChangeCallback
 * registered at construction calls notifyDataSetChanged whenever the field changes. The text
 * itself is written in onCreateViewHolder, and render does nothing.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.ViewGroup
import androidx.databinding.ObservableField
import com.cyvilor.cmvip.R
import io.github.evnevan.android.adapter.BaseSubAdapter
import io.github.evnevan.android.adapter.BaseViewHolder

class RecommendTitleAdapter(private val title: ObservableField<String>) : BaseSubAdapter(518) {

  init {
    title.addOnPropertyChangedCallback(TitleChangeCallback(this))
  }

  override fun getLayoutId() = R.layout.item_home_title_recommend_for_you

  override fun render(
    holder: BaseViewHolder,
    position: Int
  ) {

  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BaseViewHolder {
    val holder = super.onCreateViewHolder(parent, viewType)
    val txt = title.get()
    // A null or empty field falls back to the fixed default title text.
    if (txt.isNullOrEmpty()) {
      holder.setText(R.id.tvTitle, "为您推荐")
    } else {
      holder.setText(R.id.tvTitle, "${title.get()}")
    }

    return holder
  }

  override fun getItemCount(): Int = 1
}
