// Replacement of io.github.evnevan.android.adapter.BaseDelegateAdapter (app framework, not served): a vlayout
// sub-adapter of one view type whose rows are inflated from a layout id and bound by render().
package io.github.evnevan.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

abstract class BaseDelegateAdapter(private val viewType: Int = 0) : DelegateAdapter.Adapter<BaseViewHolder>() {

    @LayoutRes
    open fun getLayoutId(): Int = 0

    open fun render(holder: BaseViewHolder, position: Int) {}

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = render(holder, position)
}
