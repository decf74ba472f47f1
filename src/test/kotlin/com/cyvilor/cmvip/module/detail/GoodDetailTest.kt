/*
 * Tests the good detail and share screens against the StandIn backend. Each screen is opened
 * through Navigator, and next() builds the activity from the intent the application queued. The
 * test then waits on the activity's model fields before reading views, the backend's recorded
 * requests or its state. Text checks use texts(), a recursive walk over the window's view tree,
 * and scrolledTexts() covers rows laid out only after scrolling. Saved pictures are found by
 * diffing the pictures directory before and after a save, and the poster's QR code is decoded with
 * ZXing.
 */
package com.cyvilor.cmvip.module.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.module.common.ui.LoadingDialogFragment
import com.cyvilor.cmvip.module.common.ui.TaoBaoAuthDialogFragment
import com.cyvilor.cmvip.utilities.Navigator
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendServer
import java.io.File

/** A good's detail and favourite, its coupon and the platform page, sharing it with a poster. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GoodDetailTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun detailShowsTheGoodAndItsFavouriteIsKept() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        val detail = openDetail("70001", 2)
        // The wait covers both the title and the recommendation list, which the screenshot and the
        // assertions below also read.
        StandIn.idleUntil { texts(detail).any { it.contains("纯棉短袖T恤") } && detail.model.recommendItems.size > 0 }
        StandIn.screenshot(detail, "good_detail")
        // Texts are collected while scrolling, because the recycler lays out only rows near the
        // screen.
        val shown = scrolledTexts(detail)
        assertTrue(shown.toString(), shown.any { it.contains("纯棉短袖T恤") })
        // 34.9 is the shown price; 39.9 is the original price.
        assertTrue(shown.toString(), shown.any { it.contains("34.9") })
        assertTrue(shown.toString(), shown.any { it.contains("原价¥39.9") })
        assertTrue(shown.toString(), shown.any { it.contains("示例店铺2") })
        // guess-you-like from the stand-in
        assertTrue(shown.toString(), shown.any { it.contains("便携榨汁杯") })

        detail.findViewById<View>(R.id.ivCollection).performClick()
        // Waits on the model's flag, then checks that the backend holds the good under user 10001.
        StandIn.idleUntil { detail.model.collectionState.get() }
        assertTrue(detail.model.collectionState.get())
        // favourites() reads user 10001's list, the user this signIn produced, as the
        // state=10001_3 check in the coupon test also shows.
        assertEquals(listOf("70001"), favourites(backend))

        // opened again, the detail knows it is a favourite; a tap removes it
        val again = openDetail("70001", 2)
        StandIn.idleUntil { again.model.goodDetailData.get() != null }
        // The second activity for the same good starts with the favourite flag already set.
        assertTrue(again.model.collectionState.get())
        // The settle lets pending loads finish before the tap turns the flag off.
        StandIn.settle(600)
        again.findViewById<View>(R.id.ivCollection).performClick()
        StandIn.idleUntil { !again.model.collectionState.get() }
        assertEquals(emptyList<String>(), favourites(backend))
    }

    @Test
    fun pddAndJdDetailsComeFromTheirPlatformsAndAnUnknownGoodShowsNoData() {
        val backend = StandIn.backend()
        // Platform 4 reads from the PDD detail path and platform 8 from the JD one, each requested
        // once.
        val pdd = openDetail("80001", 4)
        StandIn.idleUntil { pdd.model.goodDetailData.get() != null }
        assertEquals("法式碎花连衣裙", pdd.model.goodDetailData.get()!!.title)
        val jd = openDetail("80006", 8)
        StandIn.idleUntil { jd.model.goodDetailData.get() != null }
        assertEquals("便携榨汁杯", jd.model.goodDetailData.get()!!.title)
        assertEquals(1, backend.requestsTo("/pdd/good_detail").size)
        assertEquals(1, backend.requestsTo("jdong/good_detail").size)

        // Good 99999 has no record, so the model's detail stays null after the wait.
        val missing = openDetail("99999", 2)
        StandIn.settle(800)
        assertEquals(null, missing.model.goodDetailData.get())
    }

    @Test
    fun couponOpensThePlatformPageOnceTheUserHasAuthorisedTaobao() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        val detail = openDetail("70001", 2)
        StandIn.idleUntil { detail.model.goodDetailData.get() != null }
        StandIn.settle(300)

        // not yet authorised with Taobao: the authorisation dialog, no coupon asked for
        detail.findViewById<View>(R.id.btnBuy).performClick()
        StandIn.settle(300)
        val dialog = detail.supportFragmentManager.findFragmentByTag(TaoBaoAuthDialogFragment::class.java.simpleName)
        // No coupon request is made while the authorisation is missing.
        assertEquals(0, backend.requestsTo("/home/get_coupon").size)
        // it asks for the authorisation whose id the buy checks (the special id, state 3)
        (dialog as DialogFragment).dialog!!.findViewById<View>(R.id.tvAuthButton).performClick()
        StandIn.settle(300)
        // The url extra carries state=10001_3: user id 10001 and 3 joined by an underscore.
        assertTrue(shadowOf(app).nextStartedActivity.getStringExtra("url")!!.contains("state=10001_3"))

        // Adding special_id to the backend's user and signing in again gives the app a user that
        // passes the buy check.
        backend.state.users.first().addProperty("special_id", "2088001")
        StandIn.signIn(backend)
        // Clears earlier intents so that the wait below sees only the page the buy opens.
        shadowOf(app).clearNextStartedActivities()
        val authorised = openDetail("70001", 2)
        StandIn.idleUntil { authorised.model.goodDetailData.get() != null }
        StandIn.settle(300)
        authorised.findViewById<View>(R.id.btnBuy).performClick()
        var page: Intent? = null
        // The lambda keeps the first intent the activity started in page, and the wait ends once
        // there is one.
        StandIn.idleUntil { shadowOf(authorised).nextStartedActivity?.also { page = it } != null }
        assertEquals("https://uland.taobao.example/coupon/edetail?itemId=70001", page!!.dataString)
        // Exactly one coupon request is made, with pid "0".
        assertEquals("0", backend.requestsTo("/home/get_coupon").single().fields["pid"])
    }

    @Test
    fun shareBuildsThePosterWithTheGoodsQrCode() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        val share = openShare()
        StandIn.screenshot(share, "share_good")
        assertTrue(texts(share).any { it.contains("纯棉短袖T恤") })
        // the invitation code goes with the text while its box is ticked
        assertTrue(texts(share).toString(), texts(share).any { it.contains("AB12CD") })
        // and its box starts ticked: one tap takes the code out
        share.findViewById<View>(R.id.checkBoxInvitationCode).performClick()
        // The box starts ticked, so this single tap removes the code from the text.
        assertTrue(texts(share).toString(), texts(share).none { it.contains("AB12CD") })

        // save() returns the new files, and exactly one, the poster, is expected.
        val poster = save(share, 1).single()
        assertEquals("图片保存成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The decoded QR code is the good's share address for id 70001.
        assertEquals("https://app.example/xmfh5/goods?id=70001", qrText(poster))
        assertEquals(1, backend.requestsTo("/home/share_qrimg").size)
        // a Taobao good's share is counted
        StandIn.idleUntil { backend.state.shareCounts["70001"] == 1 }
        assertEquals(1, backend.state.shareCounts["70001"])
    }

    @Test
    fun aPickedSeedPictureIsSavedWithThePoster() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        val share = openShare()
        // the good's second picture, a seed picture the stand-in serves under its own address, ticked
        val picture = share.model.imageList[1].first
        assertTrue(picture, picture.startsWith(backend.baseUrl))
        val list = share.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Scrolls to position 1 so its holder is laid out; findViewHolderForAdapterPosition
        // returns null for items that are not.
        list.scrollToPosition(1)
        StandIn.settle(300)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cbImage).performClick()
        StandIn.settle(300)
        // Two files are saved, the poster and the ticked picture, and both are read back as
        // images.
        val saved = save(share, 2).map { javax.imageio.ImageIO.read(it) }
        assertEquals("图片保存成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // beside the poster, the picture saved is the one served for the ticked address
        val served = javax.imageio.ImageIO.read(java.net.URL(picture))
        // One saved image must have the served picture's top-left colour at its centre.
        assertTrue(saved.any { it.getRGB(it.width / 2, it.height / 2) == served.getRGB(0, 0) })
    }

    @Test
    fun aPictureThatCannotBeFetchedEndsTheSaveWithItsToast() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        // the good's second picture is at an address the stand-in does not serve
        backend.state.seed.getAsJsonObject("good_details").getAsJsonObject("70001").getAsJsonArray("home_pics")
            .set(1, com.google.gson.JsonPrimitive(backend.baseUrl + "files/gone.jpg"))
        // The seed is changed before openShare so that the share screen loads the unserved
        // address.
        val share = openShare()
        val list = share.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // Position 1 is ticked without scrolling, so its holder must already be laid out.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cbImage).performClick()
        StandIn.settle(300)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        share.findViewById<View>(R.id.tvOneKeySaveBitmap).performClick()
        val loading = { share.supportFragmentManager.findFragmentByTag(LoadingDialogFragment::class.java.simpleName) }
        // The loading dialog must first appear and then go away, so the toast read next is this
        // save's outcome.
        StandIn.idleUntil { loading() != null }
        StandIn.idleUntil(20) { loading() == null }
        assertEquals(null, loading())
        assertEquals("图片保存失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** The share screen of good 70001, its pictures and text in. */
    private fun openShare(): ShareGoodActivity {
        // Opens good 70001 on platform 2 from the "search_good" source.
        Navigator.openShareGood("70001", "search_good", 2)
        val share = next() as ShareGoodActivity
        // The screen is ready once all three pictures and the comment info are in the model.
        StandIn.idleUntil { share.model.imageList.size == 3 && share.model.commentInfo.get() != null }
        return share
    }

    /** 保存 tapped, the user letting the app save pictures: the [count] pictures it saved. */
    private fun save(share: ShareGoodActivity, count: Int): List<File> {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A snapshot of the existing files, so that only files created by this save are returned.
        val before = picturesDir().listFiles().orEmpty().toSet()
        share.findViewById<View>(R.id.tvOneKeySaveBitmap).performClick()
        // Waits for at least count new files, then settles further. The returned list comes from a
        // set and has no fixed order.
        StandIn.idleUntil(20) { (picturesDir().listFiles().orEmpty().toSet() - before).size >= count }
        StandIn.settle(500)
        return (picturesDir().listFiles().orEmpty().toSet() - before).toList()
    }

    private fun openDetail(id: String, platform: Int): GoodDetailActivity {
        // Clears queued intents so that next() takes the detail's intent and not an older one.
        shadowOf(app).clearNextStartedActivities()
        Navigator.openGoodDetail(id, "search_good", "", platform)
        return next() as GoodDetailActivity
    }

    private fun next(): Activity {
        val intent = shadowOf(app).nextStartedActivity
        // Builds the activity named in the intent's component, passing the intent so its extras
        // arrive. asSubclass throws for a class that is not an Activity, and setup() runs the
        // activity up to resumed.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
    }

    /** The texts the user sees while scrolling the detail down to its end. */
    private fun scrolledTexts(detail: GoodDetailActivity): Set<String> {
        val list = detail.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val seen = LinkedHashSet(texts(detail))
        // Twelve scrolls of 300 px cover up to 3600 px. The LinkedHashSet keeps first-seen order
        // and drops repeats.
        repeat(12) {
            list.scrollBy(0, 300)
            StandIn.settle(50)
            seen += texts(detail)
        }
        return seen
    }

    /**
     * orEmpty() gives an empty list when user 10001 has no entry.
     */
    private fun favourites(backend: BackendServer): List<String> =
        backend.state.favourites["10001"].orEmpty().map { it.get("goods_id").asString }

    /**
     * save() and the failure test both compare listings of this directory.
     */
    private fun picturesDir(): File = com.cyvilor.cmvip.utilities.StorageDirs.picturesDir

    private fun qrText(png: File): String {
        val image = javax.imageio.ImageIO.read(png)
        // Reads the ARGB ints of the whole image row by row, the layout RGBLuminanceSource takes.
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        val source = RGBLuminanceSource(image.width, image.height, pixels)
        // decode() throws if no QR code is found, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    companion object {
        /**
         * Starts from the window's decor view, so dialogs shown in their own windows are not
         * included.
         */
        fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

        /**
         * Walks the view tree depth-first in child order. TextView subclasses count too, and
         * visibility is not checked, so hidden views' text is included.
         */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
