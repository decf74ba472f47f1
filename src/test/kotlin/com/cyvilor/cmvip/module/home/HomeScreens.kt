package com.cyvilor.cmvip.module.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.module.MainActivity
import com.cyvilor.cmvip.module.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home tab as a user meets it: the app started from its launcher, the main screen with the home tab. */
internal object HomeScreens {

    fun openMain(): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun home(main: MainActivity): HomeFragment = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /** The featured page, once its zones have arrived. */
    fun featured(main: MainActivity): FeaturedFragment {
        val home = home(main)
        StandIn.idleUntil { home.childFragmentManager.fragments.filterIsInstance<FeaturedFragment>().firstOrNull()?.adapters?.isNotEmpty() == true }
        return home.childFragmentManager.fragments.filterIsInstance<FeaturedFragment>().single()
    }

    /** The app started and its featured page shown (its popup, if any, still up). */
    fun featuredPage(): FeaturedFragment = featured(openMain()).also { StandIn.settle(300) }

    /** Texts of the views shown under [view]. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString().trim())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first shown view under [view] whose text is [text]. */
    fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString().trim() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Scrolls [list] down screen by screen to its end, as a thumb would, and gives every text shown on the way. */
    fun scrollThrough(list: RecyclerView): List<String> {
        val seen = LinkedHashSet<String>()
        var guard = 0
        do {
            seen += texts(list)
            list.scrollBy(0, list.height / 2)
            StandIn.settle(100)
        } while (list.canScrollVertically(1) && guard++ < 60)
        seen += texts(list)
        return seen.toList()
    }

    /** Scrolls [list] until a view with [text] shows, and clicks it. */
    fun clickText(list: RecyclerView, text: String) {
        var guard = 0
        while (find(list, text) == null && guard++ < 60) {
            list.scrollBy(0, list.height / 3)
            StandIn.settle(50)
        }
        val view = find(list, text) ?: throw AssertionError("\"$text\" is not shown")
        // a second click on the same view within half a second is dropped as a repeat
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        clickable(view).performClick()
        StandIn.settle(100)
    }

    fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        return v ?: view
    }

    /** The activity the app asked to start last, taken off the queue. */
    fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        ?: throw AssertionError("no activity was started")

    fun <T : Activity> start(intent: Intent, type: Class<T>): T = Robolectric.buildActivity(type, intent).setup().get()
}

