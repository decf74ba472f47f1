/*
 * Check-change listener for share preview images. It stores the new checked flag in the adapter's
 * pair list, keeps at least one image selected, and moves adapter.qrIndex to the first checked
 * item, redrawing the affected row.
 */
package com.cyvilor.cmvip.module.detail

import android.widget.CheckBox
import android.widget.CompoundButton
import com.orhanobut.logger.Logger
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.utilities.ToastUtils

/**
 * 分享预览图片-勾选图片的点击事件监听
 */
internal class ShareImageCheckListener(
    private val adapter: ShareImageAdapter,
    private val holder: BaseViewHolder,
    private val checkBox: CheckBox
) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
        // Position is read when the change happens, not captured at bind time, so it follows item
        // moves.
        val position = holder.layoutPosition
        val userInfo = adapter.data[position]
        adapter.data[position] = userInfo.copy(second = checked)
        Logger.d("setOnCheckedChangeListener $position qrIndex : ${adapter.qrIndex.get()} userInfo : ${adapter.data}")
        // Unchecking the last selected image is undone: a toast is shown, the box and the stored
        // flag are set back to true, and the method returns before qrIndex is touched.
        if (!checked) {
            val select = adapter.data.count { it.second }
            if (select <= 0) {
                ToastUtils.show("请至少选择一项")
                checkBox.isChecked = true

                adapter.data[position] = userInfo.copy(second = true)
                return
            }
        }

        // Checking an item before the current qrIndex moves qrIndex to it. For example, with
        // qrIndex 2, checking item 0 sets qrIndex to 0 and redraws row 2.
        if (position < adapter.qrIndex.get() && checked) {
            val oldIndex = adapter.qrIndex.get()

            adapter.qrIndex.set(position)
            adapter.notifyItemChanged(oldIndex)
        } else {
            // Otherwise qrIndex becomes the first checked index. For example, unchecking item 0
            // while item 1 is checked sets qrIndex to 1 and redraws row 1.
            val index = adapter.data.indexOfFirst {
                it.second
            }

            adapter.qrIndex.set(index)

            adapter.notifyItemChanged(adapter.qrIndex.get())
        }
    }
}
