/*
 * Input filter that keeps an inserted chunk only if it is all ASCII letters and digits; otherwise
 * the whole chunk is dropped.
 */
package com.cyvilor.cmvip.utilities

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

class AlphanumericInputFilter :InputFilter{
    private val pattern:Pattern = Pattern.compile("^[A-Za-z0-9]+\$")
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {

        var dest_toString = dest.toString()
        var source_toString = source.toString()

        if (!TextUtils.isEmpty(source)){
            var matcher = pattern.matcher(source)
            if (!matcher.matches()){
                return ""
            }
        }else{
            // An empty source, as in a deletion, returns the empty replacement, so the deletion
            // still happens.
            return ""
        }
        return source_toString
    }
}
