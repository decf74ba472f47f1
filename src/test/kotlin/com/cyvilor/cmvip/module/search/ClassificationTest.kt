/*
 * Opens the categories tab of the main screen, checks the parent categories in the vertical tabs
 * and the sub-categories the pager shows, then taps a sub-category and checks the intent it
 * starts. Screens.closeAll runs after each test so no screen carries over into the next.
 */
package com.cyvilor.cmvip.module.search

import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.widget.VerticalViewPager
import com.cyvilor.cmvip.widget.verticaltab.QTabView
import com.cyvilor.cmvip.widget.verticaltab.VerticalTabLayout
import io.github.evnevan.android.widget.BottomTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The categories tab, its parent categories in the vertical tabs and each one's sub-categories. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClassificationTest {

    @After
    fun closeScreens() = Screens.closeAll()

    @Test
    fun categoriesTabShowsParentsAndTheirSubCategoriesAndOpensOneOfThem() {
        val backend = StandIn.backend()
        val main = Screens.mainScreen()
        // The bottom tab at index 1 opens the categories.
        main.findViewById<BottomTabLayout>(R.id.bottomLayout).getChildAt(1).performClick()
        // A first parent's sub-category appearing shows that the category data has loaded.
        StandIn.idleUntil { Screens.texts(main.window.decorView).contains("T恤") }
        val tabs = main.findViewById<VerticalTabLayout>(R.id.verticalTabLayout)
        assertEquals(listOf("女装", "美食"), Screens.all<QTabView>(tabs).map { it.text.toString() })
        val pager = main.findViewById<VerticalViewPager>(R.id.viewPager)
        assertEquals(0, pager.currentItem)
        assertTrue(Screens.texts(pager).containsAll(listOf("T恤", "连衣裙", "外套")))

        // the second parent tapped turns the pager to its sub-categories
        Screens.all<QTabView>(tabs)[1].performClick()
        // passTime lets the page change run before currentItem and the checked tab are read.
        Screens.passTime()
        assertEquals(1, pager.currentItem)
        assertTrue(Screens.all<QTabView>(tabs)[1].isChecked)
        StandIn.screenshot(main, "classification")
        assertTrue(backend.requests.any { it.name == "home/category_all" })

        // a sub-category opens its goods list
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { Screens.texts(it).contains("零食") }
        Screens.withText(page, "零食").let { Screens.clickableParent(it) }.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SearchListActivity::class.java.name, intent.component!!.className)
        // getIntExtra falls back to 0, so 31 shows the sub-category's id was passed as an Int.
        assertEquals(31, intent.getIntExtra("category_id", 0))
        assertEquals("零食", intent.getStringExtra("category_name"))
    }
}
