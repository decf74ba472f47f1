/*
 * Calls AspectManager's click advice directly with an AspectJ join point built by hand for an
 * onClick(View) execution. The Body closure plays the clicked method and counts how often the
 * advice lets it run. Clicks are spaced by idling the main looper relative to
 * QUICK_CLICK_WINDOW_MS, so the checks show which clicks the advice drops.
 */
package com.cyvilor.libaspect

import android.os.Looper
import android.view.View
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AspectManagerTest {

    private var clicks = 0

    private inner class Body(state: Array<Any?>) : AroundClosure(state) {
        override fun run(args: Array<Any?>): Any? {
            // Only calls the advice lets through reach run, so a dropped click never counts.
            clicks++
            return null
        }
    }

    private val listener = View.OnClickListener { }
    private val staticPart = Factory("Test.kt", AspectManagerTest::class.java).let {
        it.makeSJP("method-execution", it.makeMethodSig("11", "onClick", "Test", "android.view.View", "it", "", "void"), 1)
    }

    private fun click(view: View) {
        val joinPoint = Factory.makeJP(staticPart, listener, listener, view)
        AspectManager.aspectOf().aroundClick(Body(arrayOf(listener, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    @Test
    fun repeatClickInsideWindowIsDropped() {
        val view = View(RuntimeEnvironment.getApplication())
        click(view)
        // The second click comes 100 ms before the window has passed since the first, so it must
        // be dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AspectManager.QUICK_CLICK_WINDOW_MS - 100))
        click(view)
        assertEquals(1, clicks)
        // The third click lands 2 × QUICK_CLICK_WINDOW_MS − 100 ms after the first accepted click,
        // well past the window, so it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AspectManager.QUICK_CLICK_WINDOW_MS))
        click(view)
        assertEquals(2, clicks)
    }
}
