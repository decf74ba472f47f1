/*
 * Looks up the owner popup's LinearLayout with id llPlatformGroup each time it is called.
 */
package com.cyvilor.cmvip.widget

import android.widget.LinearLayout
import com.triumen.libui.R

internal class PlatformPopViewGroupGetter(private val owner: UIPlatformPopView) : () -> LinearLayout {
    override fun invoke(): LinearLayout {
        return owner.findViewById(R.id.llPlatformGroup)
    }
}
