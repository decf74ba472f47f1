/*
 * Shows a list of strings, one per item_score row, writing each into its textView; it registers no
 * change listener on the list.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Context
import com.cyvilor.cmvip.R
import io.github.evnevan.android.adapter.BaseRecyclerAdapter
import io.github.evnevan.android.adapter.BaseViewHolder
import java.util.ArrayList

class ScoreAdapter(private val context: Context, private val data: ArrayList<String>) : BaseRecyclerAdapter() {

    override fun render(holder: BaseViewHolder, position: Int) {
        data.get(position).let {
            holder.setText(R.id.textView, it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_score
    }

    override fun getItemCount(): Int {
        // The count is read live, so list changes appear only after the adapter is notified.
        return data.size
    }


}
