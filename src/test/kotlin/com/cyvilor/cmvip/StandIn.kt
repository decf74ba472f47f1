package com.cyvilor.cmvip

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import com.google.gson.Gson
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import java.io.File
import java.time.Duration

/**
 * The backend stand-in for the tests: one server per test JVM on a fixed loopback port (the app's network managers keep
 * the first base URL they see), its state fresh for each test, and the app pointed at it through its base URL setting.
 */
object StandIn {

    /** A fresh backend stand-in with the seed's data; the app's base URL points at it. */
    fun backend(): BackendServer {
        // the running one is stopped through the JVM's properties: test classes may load StandIn in other class loaders
        (System.getProperties()[STOP] as? Runnable)?.run()
        val port = System.getProperty(PORT)?.toInt() ?: 0
        return BackendServer.start(port).also {
            System.getProperties()[STOP] = Runnable { it.stop() }
            System.setProperty(PORT, java.net.URI(it.baseUrl).port.toString())
            System.setProperty("cmvip.base_url", it.baseUrl)
        }
    }

    /**
     * Signs the app in as the seed's user [id] (as a finished login leaves it: the user saved as the backend sent it),
     * for tests of jobs behind the login; the login jobs' own tests go through the login screens instead.
     */
    fun signIn(backend: BackendServer, id: String = "10001") {
        val user = backend.state.users.first { it.get("id").asString == id }
        RealmUserManager.instance.saveCmVipUserInfo(Gson().fromJson(user, CmVip::class.java))
    }

    /** Runs the main looper until [done] holds, letting the stand-in's replies arrive (at most [seconds]). */
    fun idleUntil(seconds: Long = 10, done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(seconds).toNanos()
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.nanoTime() > end) return
            Thread.sleep(20)
        }
    }

    /** Lets the stand-in's replies arrive and the main looper run them. */
    fun settle(millis: Long = 600) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Draws the activity's window into target/screens/[name].png (native graphics) and returns the file. */
    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private const val PORT = "standin.port"
    private const val STOP = "standin.stop"
}
