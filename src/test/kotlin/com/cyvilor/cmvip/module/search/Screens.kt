package com.cyvilor.cmvip.module.search

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.module.MainActivity
import com.cyvilor.cmvip.module.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Helpers of the search area's tests: starting screens as the app asks for them and finding views by their text. */
object Screens {

    private val app get() = RuntimeEnvironment.getApplication()

    private val started = mutableListOf<ActivityController<out Activity>>()

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { started += it }.get()

    /** After a test: lets the replies still on their way land, then closes the screens it started. */
    fun closeAll() {
        StandIn.settle(200)
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next activity the app asked for, past the system's permission requests. */
    fun nextIntent(): Intent? {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return null
            if (intent.component != null) return intent
        }
    }

    /** Starts the activity the app asked for last (it must be of [type]). */
    fun <T : Activity> next(type: Class<T>): T {
        val intent = nextIntent() ?: error("no activity started")
        check(intent.component!!.className == type.name) { "started ${intent.component!!.className}, not ${type.name}" }
        return start(type, intent)
    }

    /** The main screen as a user who has seen the guide reaches it. */
    fun mainScreen(): MainActivity {
        start(SplashActivity::class.java)
        val first = shadowOf(app).nextStartedActivity
        if (first.component!!.className != MainActivity::class.java.name) {
            // the first-run guide: go straight on to the main screen as its last page does
            start(Class.forName(first.component!!.className).asSubclass(Activity::class.java), first).finish()
        }
        while (shadowOf(app).nextStartedActivity != null) Unit
        return start(MainActivity::class.java).also { StandIn.settle(300); nextIntent() }
    }

    /** Lets [millis] of the main looper's clock pass (animations, smooth scrolls, delayed posts). */
    fun passTime(millis: Long = 1000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Lets [millis] pass frame by frame, drawing [activity]'s window each frame as a screen does (smooth scrolls run in draw). */
    fun frames(activity: Activity, millis: Long = 800) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        repeat((millis / 16).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            decor.draw(Canvas(bitmap))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The titles of the goods in the list on screen under [root], all of them: the list is scrolled down to its end,
     * then back to its top.
     */
    fun listTitles(root: View): List<String> {
        val list = views(root).filterIsInstance<RecyclerView>().firstOrNull { it.id == R.id.recyclerView && it.isShown && it.getGlobalVisibleRect(Rect()) }
            ?: return emptyList()
        val seen = LinkedHashSet<String>()
        repeat(20) {
            seen += titles(list)
            if (!list.canScrollVertically(1)) return@repeat
            list.scrollBy(0, list.height / 2)
        }
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        return seen.toList()
    }

    /** A finger drawn up the list on screen under [root] (at its end this asks for the next page), or [down] (at its top this refreshes). */
    fun pullUp(root: View, down: Boolean = false) {
        val layout = views(root).filterIsInstance<SmartRefreshLayout>().first { it.isShown && it.getGlobalVisibleRect(Rect()) }
        val x = layout.width / 2f
        val from = layout.height * if (down) 0.1f else 0.9f
        val to = layout.height * if (down) 0.9f else 0.1f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).let {
            layout.dispatchTouchEvent(it)
            it.recycle()
        }
        send(MotionEvent.ACTION_DOWN, from)
        for (step in 1..5) send(MotionEvent.ACTION_MOVE, from + (to - from) * step / 5)
        send(MotionEvent.ACTION_UP, to)
        shadowOf(Looper.getMainLooper()).idle()
    }

    inline fun <reified T : View> all(root: View): List<T> = views(root).filterIsInstance<T>()

    fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    /** The shown texts under [root]. */
    fun texts(root: View): List<String> =
        views(root).filter { it.isShown || it.visibility == View.VISIBLE }.filterIsInstance<TextView>().map { it.text.toString() }

    fun withText(root: View, text: String): TextView =
        views(root).filterIsInstance<TextView>().firstOrNull { it.text.toString().removePrefix("icon").trim() == text } ?: error("no view shows \"$text\"")

    /** The titles of the goods a list under [root] shows (one-column rows name them in tvName, two-column ones in tvTitle). */
    fun titles(root: View): List<String> =
        views(root).filter { (it.id == R.id.tvName || it.id == R.id.tvTitle) && it.isShown && it.parent !is ConstraintLayout && it.getGlobalVisibleRect(Rect()) }
            .map { (it as TextView).text.toString().removePrefix("icon").trim() }

    fun clickableParent(view: View): View {
        var v: View = view
        while (!v.hasOnClickListeners()) v = v.parent as? View ?: error("nothing clickable holds $view")
        return v
    }
}
