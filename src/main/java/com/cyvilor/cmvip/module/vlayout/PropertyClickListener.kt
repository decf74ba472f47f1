/*
 * Toggles a format value on click by updating its state and the owner's selectedValues, clearing
 * the row's previous choice, and then letting the row callback recompute all states.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.home.RespSelfGoodsDetail

internal class PropertyClickListener(
        private val adapter: FormatDelegateAdapter.FormatValueAdapter,
        private val value: RespSelfGoodsDetail.Format.FormatValue
) : View.OnClickListener {
    override fun onClick(it: View) {
        if (value.state != 1) {
            value.state = 1
            // Replaces any value already stored for this format.
            adapter.owner.selectedValues.put(adapter.formatId, value.id)
        } else {
            value.state = 0
            adapter.owner.selectedValues.remove(adapter.formatId)
        }
        // Clicking a different value sets the old one back to 0, but an old value that is disabled
        // stays 2.
        if (adapter.selectedValue != value) {
            adapter.selectedValue?.state = if(adapter.selectedValue?.state == 2) 2 else 0
        }
        adapter.onValueSelected?.invoke(adapter.formatId, value)
        adapter.selectedValue = value
    }
}
