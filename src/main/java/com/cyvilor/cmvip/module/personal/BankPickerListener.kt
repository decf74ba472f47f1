/*
 * Applies a picker choice to the bank-name field: the first-column index selects from
 * bankNameList, and the text colour switches to the content colour.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.cyvilor.cmvip.R

internal class BankPickerListener(private val activity: BindBankInfoActivity) : OnOptionsSelectListener {

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        activity.tvBankName.text = activity.bankNameList[options1]
        activity.tvBankName.setTextColor(ContextCompat.getColor(activity, R.color.ui_text_content))
    }
}
