package com.cyvilor.cmvip.module

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.module.classification.ClassificationFragment
import com.cyvilor.cmvip.module.community.CommunityTabsFragment
import com.cyvilor.cmvip.module.home.HomeFragment
import com.cyvilor.cmvip.module.personal.PersonalFragment
import io.github.evnevan.android.widget.BottomTabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start as a phone runs it: the launcher splash, the first-run guide, the main screen and its tabs. Run alone
 * (`mvn -B test -Dtest=AppStartTest`) it is the README's start command: it prints the screen reached and writes its PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Controllers of the activities started here, in start order, so they can be destroyed newest
     * first.
     */
    private val started = mutableListOf<ActivityController<out Activity>>()

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { started += it }.get()

    /** Starts the activity the last one asked for. */
    private fun next(): Activity {
        val intent = shadowOf(app).nextStartedActivity
        return start(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    /**
     * The splash only forwards; the test sees the activity the splash asks for, which is the guide
     * on first run and otherwise the main screen.
     */
    private fun launch(): Activity {
        start(SplashActivity::class.java)
        return next()
    }

    @Test
    fun firstStartShowsTheGuideThenTheMainScreenAndLaterStartsGoStraightThere() {
        StandIn.backend()
        val guide = launch()
        assertEquals(GuideActivity::class.java, guide.javaClass)
        val pager = guide.findViewById<ViewPager>(R.id.viewPager)
        // Jumps to the last guide page without swiping; the short settle lets the pager lay out
        // its pages.
        pager.currentItem = pager.adapter!!.count - 1
        StandIn.settle(100)
        // the last page's tap goes on to the main screen
        (0 until pager.childCount).map { pager.getChildAt(it) }.forEach { it.performClick() }
        // next picks up the main screen that the guide's click asked for.
        val main = next() as MainActivity
        StandIn.settle()
        println("screen reached: ${main.javaClass.name}, tab ${visibleTab(main)}; png: ${StandIn.screenshot(main, "start")}")
        assertEquals(HomeFragment::class.java.simpleName, visibleTab(main))

        // The activities are destroyed newest first; the first-run state persists, so the second
        // launch skips the guide.
        started.reversed().forEach { it.pause().stop().destroy() }
        started.clear()
        assertEquals(MainActivity::class.java, launch().javaClass)
    }

    @Test
    fun eachTabTappedShowsItsFragment() {
        StandIn.backend()
        launch()
        val main = start(MainActivity::class.java)
        StandIn.settle()
        val tabs = main.findViewById<BottomTabLayout>(R.id.bottomLayout)
        // Taps go to tabs 1, 2, 3 and then 0, so each tap changes the tab and the last one returns
        // to home from another tab.
        listOf(ClassificationFragment::class, CommunityTabsFragment::class, PersonalFragment::class, HomeFragment::class)
            .zip(listOf(1, 2, 3, 0)).forEach { (fragment, index) ->
                tabs.getChildAt(index).performClick()
                StandIn.settle(200)
                assertEquals(fragment.java.simpleName, visibleTab(main))
            }
    }

    @Test
    fun goingBackToTheHomeTabWhileSignedInLogsLastActive() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        val main = start(MainActivity::class.java)
        StandIn.settle()
        // Earlier requests are counted first, since starting the screen may already log activity.
        val before = backend.requestsTo("/user/log_last_active").size
        val tabs = main.findViewById<BottomTabLayout>(R.id.bottomLayout)
        // Leaving for the personal tab and coming back to home must add exactly one log request.
        tabs.getChildAt(3).performClick()
        tabs.getChildAt(0).performClick()
        StandIn.idleUntil { backend.requestsTo("/user/log_last_active").size > before }
        assertEquals(before + 1, backend.requestsTo("/user/log_last_active").size)
        assertEquals("token-10001", backend.requestsTo("/user/log_last_active").last().fields["token"])
    }

    /**
     * single fails the test when no fragment or more than one is visible.
     */
    private fun visibleTab(activity: FragmentActivity): String =
        activity.supportFragmentManager.fragments.single { it.isAdded && !it.isHidden && it.view != null }.javaClass.simpleName
}
