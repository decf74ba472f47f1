/*
 * Tests the scan button of the home tab and the scanner it opens. scan() writes a QR code of the
 * given text to a PNG through qrImage and puts its path in a system property. It then taps the
 * button, builds CustomCaptureActivity from the intent MainActivity started for a result, and
 * hands that activity's result back to MainActivity by hand. Outcomes are read from the reward
 * dialog, the latest toast and the backend's request log. The @After method clears the property,
 * so no later test finds an image.
 */
package com.cyvilor.cmvip.module.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.module.MainActivity
import com.cyvilor.cmvip.module.dialog.TBRewardDialog
import com.cyvilor.cmvip.module.home.HomeScreens.featured
import com.cyvilor.cmvip.module.home.HomeScreens.home
import com.cyvilor.cmvip.module.home.HomeScreens.openMain
import com.cyvilor.cmvip.module.login.LoginSelectorActivity
import com.cyvilor.cmvip.module.zxing.CustomCaptureActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Scanning a QR code from the home tab (the camera stand-in sees the image of standin.camera.image). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScanTest {

    @After
    fun noCamera() {
        // Runs after each test, so a path set by scan() cannot leak into the next test.
        System.clearProperty(CAMERA)
    }

    @Test
    fun scanningARedPacketCodeShowsItsAmount() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        val main = openMain()
        featured(main)
        // The "tljqr/" prefix leads to the reward lookup below.
        scan(main, "tljqr/tlj8866")
        // The amount request and the dialog finish on later looper turns.
        StandIn.idleUntil { main.supportFragmentManager.findFragmentByTag("TBRewardDialog") != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("TBRewardDialog") as TBRewardDialog
        assertTrue(dialog.requireView().findViewById<TextView>(R.id.tvRewardAmount).text.startsWith("5.00"))
        // Only the two fields under test are compared; any others the request carries are ignored.
        assertEquals(mapOf("from" to "1", "qrcode" to "tlj8866"), backend.requestsTo("user/tlj_price").single().fields.filterKeys { it == "from" || it == "qrcode" })
    }

    @Test
    fun otherCodesBindOnceOrAreTurnedAwayAndTheScannerNeedsTheLogin() {
        val backend = StandIn.backend()
        val main = openMain()
        featured(main)
        // The camera permission is granted up front, so a missing login alone is what keeps the
        // scanner from opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // logged out: the login opens, no scanner
        home(main).ivScan.performClick()
        StandIn.settle(100)
        // Drains every queued start until nextStartedActivity returns null, so the check sees all
        // of them in order.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.map { it.component?.className ?: it.toString() }.toList()
        assertTrue(started.toString(), LoginSelectorActivity::class.java.name in started && CustomCaptureActivity::class.java.name !in started)

        StandIn.signIn(backend)
        scan(main, "qr/SHOP2001")
        // First bind of the code succeeds.
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast() == "绑定成功" }
        scan(main, "qr/SHOP2001")
        // Scanning the same code again is refused with a different toast.
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast() == "您已绑定过该二维码" }
        // Both scans reach the backend with the same code; the refusal comes from its reply.
        assertEquals(listOf("SHOP2001", "SHOP2001"), backend.requestsTo("user/qr_bind_by_appscan").map { it.fields["code"] })
        scan(main, "tljqr/used-up")
        // A spent reward code ends in its own toast.
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast() == "二维码已失效" }
        assertEquals("二维码已失效", ShadowToast.getTextOfLatestToast())
        scan(main, "https://app.example/user/registerview?invite=AB12CD")
        // Checked right after scan() returns, with no further wait.
        assertEquals("您已经注册了哦", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anImagePickedOnTheScannerIsDecodedAndItsTextShown() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        val main = openMain()
        // The camera property is not set here, so the scanner has no image to decode on its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // the camera sees nothing; the user picks a saved image from the album instead
        home(main).ivScan.performClick()
        StandIn.settle(100)
        // Built from the intent MainActivity asked for, as scan() does.
        val capture = Robolectric.buildActivity(CustomCaptureActivity::class.java, captureRequest(main).intent).setup().get()
        fun pick(image: File) {
            // Moves past the half-second repeat-tap window before each tap on the album button.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            // flRightContainer opens the album picker.
            capture.findViewById<View>(R.id.flRightContainer).performClick()
            StandIn.settle(100)
            // the album picker, after the permission request
            val pick = generateSequence { shadowOf(capture).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
            // Returns the file's URI as the picked content.
            shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        }
        // an image without a code shows nothing and the scanner stays open (an uncaught exception would end the app on a phone)
        val uncaught = mutableListOf<Throwable>()
        // The thread's handler is saved so it can be put back after the blank image.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Collects, rather than rethrows, anything thrown while the blank image is decoded.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        // A plain white 240 by 240 PNG that holds no code.
        pick(File.createTempFile("blank", ".png").also { file -> file.outputStream().use { Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }.compress(Bitmap.CompressFormat.PNG, 100, it) } })
        StandIn.settle(200)
        // Restored before asserting, so any later failure goes to the original handler.
        Thread.currentThread().uncaughtExceptionHandler = handler
        // One combined check: nothing thrown, scanner still open, no toast.
        assertEquals(listOf(emptyList<Throwable>(), false, null), listOf(uncaught, capture.isFinishing, ShadowToast.getTextOfLatestToast()))
        pick(qrImage("https://app.example/s/AB12CD"))
        // A decoded URL is shown as a toast of its exact text.
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast() == "https://app.example/s/AB12CD" }
        assertEquals("https://app.example/s/AB12CD", ShadowToast.getTextOfLatestToast())
    }

    /** The scanner the app started for a result (past what it started before, e.g. the login). */
    private fun captureRequest(main: MainActivity) = generateSequence { shadowOf(main).nextStartedActivityForResult }
        .first { it.intent.component?.className == CustomCaptureActivity::class.java.name }

    /** Points the camera at a QR code of [text], taps the scan button and lets the scanner hand its result back. */
    private fun scan(main: MainActivity, text: String) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The property holds the file path of the image the scanner should see.
        System.setProperty(CAMERA, qrImage(text).path)
        // a tap within half a second of the last one on the same button is dropped as a repeat
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Tapping the button queues the scanner's start-for-result on MainActivity.
        home(main).ivScan.performClick()
        StandIn.settle(100)
        val request = captureRequest(main)
        // Built with the same intent, so it is set up with that request's extras.
        val capture = Robolectric.buildActivity(CustomCaptureActivity::class.java, request.intent).setup().get()
        StandIn.settle(200)
        // After decoding, the scanner must have set its result and finished.
        assertTrue(capture.isFinishing)
        // Robolectric does not pass results between these separately built activities, so the
        // result is delivered to MainActivity by hand.
        shadowOf(main).receiveResult(request.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        StandIn.settle(200)
    }

    private fun qrImage(text: String): File {
        // Encodes the text as a 240 by 240 QR bit matrix.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        // One pixel per matrix cell: set cells black, all others white.
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        // Written to a temp file because the scanner receives a file path, not a Bitmap.
        return File.createTempFile("qrcode", ".png").also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    private companion object {
        const val CAMERA = "standin.camera.image"
    }
}
