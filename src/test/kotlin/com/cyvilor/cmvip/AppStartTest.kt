package com.cyvilor.cmvip

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.module.GuideActivity
import com.cyvilor.cmvip.module.MainActivity
import com.cyvilor.cmvip.module.SplashActivity
import io.github.evnevan.android.widget.BottomTabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendServer
import java.io.File

/**
 * The start command (README): the Application, then the launcher SplashActivity on to MainActivity, against the
 * backend stand-in; prints the screen it reached and writes a PNG of it to target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = StandIn.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun firstStartShowsTheGuideThenTheMainScreenLaterStartsGoStraightThere() {
        val guide = startFromLauncher()
        assertTrue(guide is GuideActivity)
        val pager = guide.findViewById<ViewPager>(R.id.viewPager)
        pager.currentItem = pager.adapter!!.count - 1
        idle()
        (0 until pager.childCount).map { pager.getChildAt(it) }.forEach { it.performClick() }
        val main = startNext()
        assertTrue(main is MainActivity)
        screenshot(main, "first_start")

        assertTrue(startFromLauncher() is MainActivity)
    }

    @Test
    fun eachTabShowsItsFragment() {
        val main = startFromLauncher().let { if (it is GuideActivity) startNextAfterGuide(it) else it } as FragmentActivity
        val tabs = main.findViewById<BottomTabLayout>(R.id.bottomLayout)
        val shown = (0 until tabs.childCount).map { index ->
            tabs.getChildAt(index).performClick()
            idle()
            main.supportFragmentManager.fragments.single { it.isVisible }.javaClass.simpleName
        }
        assertEquals(listOf("HomeFragment", "ClassificationFragment", "CommunityTabsFragment", "PersonalFragment"), shown)
        screenshot(main, "main")
    }

    private fun startFromLauncher(): Activity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return startNext()
    }

    private fun startNextAfterGuide(guide: Activity): Activity {
        val pager = guide.findViewById<ViewPager>(R.id.viewPager)
        pager.currentItem = pager.adapter!!.count - 1
        idle()
        (0 until pager.childCount).map { pager.getChildAt(it) }.forEach { it.performClick() }
        return startNext()
    }

    private fun startNext(): Activity {
        idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun screenshot(activity: Activity, name: String) {
        val decor: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Reached ${activity.javaClass.simpleName}; screen written to ${file.path}")
    }
}
