/*
 * Drives NetworkServiceProvider against a MockWebServer through a Retrofit API declared here.
 * Replies are encrypted the way the provider expects, and the request bodies the provider sends
 * are decrypted and inspected. setUp points the base URL setting at the mock server and saves a
 * user whose token must appear in signed bodies. tearDown clears the setting and stops the server.
 * Replies are queued before each call and are consumed in order.
 */
package com.cyvilor.cmvip.lanuch.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.util.Base64
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.cache.UserInfoEntity
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.exception.ForbiddenException
import com.cyvilor.cmvip.exception.NotFoundException
import com.cyvilor.cmvip.exception.RequestTimeoutException
import com.cyvilor.cmvip.exception.ResponseException
import com.cyvilor.cmvip.exception.ServerErrorException
import com.cyvilor.cmvip.exception.UnauthorizedException
import com.cyvilor.cmvip.utilities.RC4Util
import com.google.gson.JsonSyntaxException
import io.github.evnevan.android.ComponentManager
import io.realm.Realm
import io.reactivex.Observable
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@RunWith(RobolectricTestRunner::class)
class NetworkServiceProviderTest {

    /**
     * Three call shapes: a reply in the BaseResponse envelope, a plain String reply, and a
     * form-encoded call that ProgramNetworkManager sends through its gateway.
     */
    interface TestApi {
        @POST("user/info")
        fun info(@Body request: String): Observable<BaseResponse<Map<String, String>>>

        @POST("user/code")
        fun code(@Body request: String): Observable<String>

        @FormUrlEncoded
        @POST("/order/detail")
        fun detail(@Field("order_id") orderId: String): Observable<String>
    }

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    /**
     * Replies are encrypted with RC4Util and the provider's KEY, then Base64-encoded without line
     * breaks; decrypt reverses this for request bodies.
     */
    private fun encrypt(json: String) = Base64.encodeToString(RC4Util.encrypt(json, NetworkServiceProvider.KEY), Base64.NO_WRAP)
    private fun decrypt(body: String) = JSONObject(RC4Util.decrypt(Base64.decode(body, Base64.DEFAULT), NetworkServiceProvider.KEY))
    private fun api() = NetworkServiceProvider(app).provideComponentService(app).create(TestApi::class.java)

    @Before
    fun setUp() {
        ComponentManager.CONTEXT = app
        Realm.init(app)
        // Token t-7 is the value expected in the signed request bodies below.
        RealmUserManager.instance.saveUserInfo(UserInfoEntity().apply { userId = 7; token = "t-7" })
        server.start()
        System.setProperty("cmvip.base_url", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("cmvip.base_url")
        server.shutdown()
    }

    @Test
    fun callSendsSignedBodyAndParsesDecryptedReplyErrorsReachOnError() {
        server.enqueue(MockResponse().setBody(encrypt("""{"code":0,"msg":"ok","data":{"nick":"Ann"}}""")))
        // buildRequest adds device, package name, version and token fields to the given pairs; the
        // integer 2 is sent as the string "2".
        val reply = api().info(NetworkServiceProvider.buildRequest("phone" to "13800000000", "page" to 2)).blockingFirst()
        assertEquals(listOf(0, "ok", mapOf("nick" to "Ann")), listOf(reply.code, reply.msg, reply.data))

        val request = server.takeRequest()
        assertEquals("/user/info", request.path)
        val sent = decrypt(request.body.readUtf8())
        assertEquals(listOf("13800000000", "2", "android", app.packageName, "1.1.2", "t-7"),
                listOf("phone", "page", "device", "package_name", "self_v", "token").map(sent::getString))

        // Two replies are queued for two calls. Code 4004 must become NotFoundException, and a
        // data field that is not an object must fail parsing with JsonSyntaxException; both arrive
        // as errors of the stream instead of being thrown.
        server.enqueue(MockResponse().setBody(encrypt("""{"code":4004,"msg":"gone"}""")))
        server.enqueue(MockResponse().setBody(encrypt("""{"code":0,"msg":"ok","data":"not an object"}""")))
        api().info("").test().await().assertError(NotFoundException::class.java)
        api().info("").test().await().assertError(JsonSyntaxException::class.java)
    }

    @Test
    fun predicateThrowsTheExceptionOfEachCodeRange() {
        // Code 0 is accepted and returns true.
        assertTrue(NetworkServiceProvider.predicate(BaseResponse(0, "", null), false))
        // One sample code for each range, e.g. 1500 maps to RequestTimeoutException and 4500 to
        // NotFoundException, while 1, 5500, 7000 and 99500 fall back to ResponseException.
        val expected = mapOf(1 to ResponseException::class, 99 to UnauthorizedException::class, 1500 to RequestTimeoutException::class,
                3000 to ServerErrorException::class, 4500 to NotFoundException::class, 5500 to ResponseException::class,
                7000 to ResponseException::class, 99500 to ResponseException::class)
        // Each code's exception class is collected, so a single map comparison reports every
        // mismatching range at once.
        val thrown = expected.keys.associateWith { code ->
            runCatching { NetworkServiceProvider.predicate(BaseResponse(code, "m", null), true) }.exceptionOrNull()!!::class
        }
        assertEquals(expected, thrown)
    }

    @Test
    fun codeMinusOneClearsTheUserAndSendsTokenInvalid() {
        // Collects the actions of local broadcasts sent for the token-invalid action.
        val received = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent.action) }
        }, IntentFilter("action_token_invalid"))

        val error = runCatching { NetworkServiceProvider.predicate(BaseResponse(-1, "expired", null), false) }.exceptionOrNull()
        // Local broadcasts are delivered through the main looper, so it is idled before the
        // receiver is checked.
        shadowOf(Looper.getMainLooper()).idle()

        // Besides throwing ForbiddenException, code -1 clears the saved token and sends the
        // token-invalid broadcast exactly once.
        assertEquals(ForbiddenException::class, error!!::class)
        assertEquals("", RealmUserManager.instance.userInfo.token)
        assertEquals(listOf("action_token_invalid"), received)
    }

    @Test
    fun stringReturnsGetTheTextAndProgramCallsGoToCmVipRequest() {
        server.enqueue(MockResponse().setBody(encrypt("""{"code":0,"msg":"sent"}""")))
        // A String return type receives the decrypted reply text without parsing.
        assertEquals("""{"code":0,"msg":"sent"}""", api().code("").blockingFirst())
        // Taken so that the next takeRequest returns the program call's request.
        server.takeRequest()

        // This reply is plain rather than encrypted, and it comes back word for word.
        server.enqueue(MockResponse().setBody("""{"code":0,"data":{"id":"42"}}"""))
        val text = ProgramNetworkManager().networkManager.create(TestApi::class.java).detail("42").blockingFirst()
        assertEquals("""{"code":0,"data":{"id":"42"}}""", text)

        val request = server.takeRequest()
        // The call goes to the gateway path. It carries the original path without its leading
        // slash as api_name, the method, the token and the form fields under api_post_content.
        assertEquals("/cmVip/request", request.path)
        val sent = decrypt(request.body.readUtf8())
        assertEquals(listOf("order/detail", "post", "t-7", "42"), listOf(sent.getString("api_name"), sent.getString("api_type"),
                sent.getString("token"), sent.getJSONObject("api_post_content").getString("order_id")))
    }
}
