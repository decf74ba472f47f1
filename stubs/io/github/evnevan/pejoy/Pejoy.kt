// Replacement of io.github.evnevan.pejoy (image picker), written from its callers: picks images through the system
// picker, started from a headless fragment of the activity or fragment given.
package io.github.evnevan.pejoy

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

class Pejoy private constructor(internal val manager: () -> FragmentManager) {

    companion object {
        @JvmStatic
        fun create(activity: FragmentActivity) = Pejoy { activity.supportFragmentManager }

        @JvmStatic
        fun create(fragment: Fragment) = Pejoy { fragment.childFragmentManager }
    }

    fun choose(mimeTypes: Set<MimeType>, mediaTypeExclusive: Boolean) = SelectionCreator(this, mimeTypes)
}
