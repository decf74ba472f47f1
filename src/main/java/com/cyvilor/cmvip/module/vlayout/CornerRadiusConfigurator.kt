package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.pineapple.o

/**
 * 设置控件的圆角大小
 */
internal fun o.applyCornerRadius() {
    // Shared so every caller gets the same radius of 6, passed as a Float.
    a(io.github.evnevan.android.ext.a.a(6).toFloat())
}
