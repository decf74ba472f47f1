// Replacement of io.github.evnevan.android.widget.b_2 (app framework, not served): the tabs of a BottomTabLayout
// (colours, name, icons, fragment) and the listeners told of tab selections.
package io.github.evnevan.android.widget

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class b_2(val activity: FragmentActivity, val items: List<a_2>) {

    private val listeners = ArrayList<BottomTabLayout.b_2>()

    fun b(): MutableList<BottomTabLayout.b_2> = listeners

    data class a_2(
        @ColorRes val normalColor: Int,
        @ColorRes val selectedColor: Int,
        val name: String,
        @DrawableRes val noSelectDrawable: Int,
        @DrawableRes val selectedDrawable: Int,
        val fragment: Fragment
    )
}
