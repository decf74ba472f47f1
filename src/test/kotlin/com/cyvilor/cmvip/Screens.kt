package com.cyvilor.cmvip

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.module.MainActivity
import io.github.evnevan.android.widget.BottomTabLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers of the tests that walk the app's screens: activities started as the app asks, lists laid out, clicks spaced. */
object Screens {

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Starts the activity the app asked for last. */
    fun next(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return start(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    /** The main screen (of the user signed in) on its personal tab, the 4th. */
    fun personalTab(): MainActivity {
        val main = start(MainActivity::class.java)
        StandIn.settle()
        main.findViewById<BottomTabLayout>(R.id.bottomLayout).getChildAt(3).performClick()
        StandIn.settle()
        return main
    }

    /** The rows of the list, laid out on a tall screen so that all of them are there. */
    fun RecyclerView.rows(): List<View> {
        requestLayout()
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 5000)
        return (0 until childCount).map { getChildAt(it) }
    }

    fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Lets the click aspect's 500 ms (of the app's clock) pass, so that the same view takes another click. */
    fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
}
