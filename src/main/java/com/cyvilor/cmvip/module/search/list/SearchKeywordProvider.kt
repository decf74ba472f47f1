/*
 * Each invoke returns a new ObservableField holding "", never a shared one.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.databinding.ObservableField

object SearchKeywordProvider : Function0<ObservableField<String>> {
    override fun invoke(): ObservableField<String> {
        return ObservableField("")
    }
}
