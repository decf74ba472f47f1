/*
 * Reacts to the tab layout's position callbacks: only b at position 0 does anything, reloading
 * personal info through MainActivity's model when the user is logged in.
 */
package com.cyvilor.cmvip.module

import com.cyvilor.cmvip.utilities.isLoggedIn
import io.github.evnevan.android.widget.BottomTabLayout

internal class BottomTabSelectListener(private val activity: MainActivity) : BottomTabLayout.b_2 {
    override fun a(position: Int) {}

    override fun b(position: Int) {
        if (position == 0) {
            if (isLoggedIn()) {
                activity.model.loadPersonalInfo()
            }
        }
    }
}
