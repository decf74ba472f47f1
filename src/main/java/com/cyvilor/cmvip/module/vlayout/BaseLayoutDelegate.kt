/*
 * Delegate that passes 0 to its base type and holds two private, initially null references: a
 * helper and a runnable.
 */
package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.android.adapter.h_2
import io.github.evnevan.android.utilities.i_2

class BaseLayoutDelegate protected constructor() : h_2(0) {

    fun getDuration(): Long {
        throw NullPointerException()
    }

    private var helper: i_2? = null

    private var runnable: PlaceholderRunnable? = null
}
