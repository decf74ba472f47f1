/*
 * Callback for a tap on a view, with the tap's coordinates.
 */
package com.cyvilor.cmvip.widget.photodraweeview

import android.view.View

interface OnViewTapListener {
    fun onViewTap(view: View, x: Float, y: Float)
}
