/*
 * Finds the owner layout's view with id background on every call.
 */
package com.cyvilor.cmvip.widget

import android.view.View
import com.triumen.libui.R

internal class PopLayoutBackgroundGetter(private val owner: UIPopLayout) : () -> View {
    override fun invoke(): View {
        return owner.findViewById(R.id.background)
    }
}
