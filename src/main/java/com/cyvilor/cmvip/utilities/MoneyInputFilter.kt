package com.cyvilor.cmvip.utilities

import android.text.InputFilter
import android.text.Spanned

/** An amount of money: digits with at most one point and two decimals, not starting with a point. */
class MoneyInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length)
        return if (result.isEmpty() || Regex("\\d+(\\.\\d{0,2})?").matches(result)) null else ""
    }
}
