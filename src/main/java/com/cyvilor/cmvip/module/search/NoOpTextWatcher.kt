/*
 * Text watcher whose three callbacks do nothing, for places that need a TextWatcher but react to
 * no edits.
 */
package com.cyvilor.cmvip.module.search

import android.text.Editable
import android.text.TextWatcher

class NoOpTextWatcher internal constructor() : TextWatcher {
    override fun afterTextChanged(p0: Editable?) {
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
    }
}
