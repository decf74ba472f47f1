/*
 * Gives ImageOptions a fixed corner radius of ComponentExt.dp2px(6), converted to Float.
 */
package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.pineapple.ImageOptions

/**
 * 设置控件的圆角大小
 */
internal fun ImageOptions.applyCornerRadius() {
    setRadius(io.github.evnevan.android.ext.ComponentExt.dp2px(6).toFloat())
}
