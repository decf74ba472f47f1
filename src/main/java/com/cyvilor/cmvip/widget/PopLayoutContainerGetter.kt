/*
 * Finds the owner layout's FrameLayout with id layoutContainer on every call.
 */
package com.cyvilor.cmvip.widget

import android.widget.FrameLayout
import com.triumen.libui.R

internal class PopLayoutContainerGetter(private val owner: UIPopLayout) : () -> FrameLayout {
    override fun invoke(): FrameLayout {
        return owner.findViewById(R.id.layoutContainer)
    }
}
