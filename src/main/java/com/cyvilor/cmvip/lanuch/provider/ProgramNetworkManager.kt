/*
 * Provides one process-wide ProgramNetworkManager whose NetworkManager sends every request through
 * a single endpoint. RequestSigningInterceptor packs the form fields, the original path and the
 * device and session fields into a JSON envelope. It encrypts that envelope and posts it to
 * /cmVip/request on the same scheme, host and port. ProgramResponseDecryptor decrypts replies that
 * are not plain JSON and checks their code through NetworkServiceProvider.predicate.
 */
package com.cyvilor.cmvip.lanuch.provider

import android.os.Build
import android.provider.Settings
import android.util.Base64
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.utilities.RC4Util
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.FormBody
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.pomelo.NetworkManager
import org.json.JSONObject
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class ProgramNetworkManager internal constructor() {

  companion object {

    /**
     * manager2, getInstance, instance, managerLazy and getManagerLazy all read this one lazy, so
     * they share a single instance.
     */
    private val lazyManager = lazy(ProgramNetworkManagerFactory)

    val manager2: ProgramNetworkManager
      get() = lookupManager()

    private fun lookupManager() = lazyManager.value

    @JvmStatic
    fun getInstance(): ProgramNetworkManager = manager2

    val instance: ProgramNetworkManager
      @JvmName("instance") get() = manager2

    val managerLazy: ProgramNetworkManager
      @JvmName("managerLazy") get() = manager2

    @JvmStatic
    fun getManagerLazy(): ProgramNetworkManager = manager2

    /**
     * Returns only for code 0; other codes throw, with a toast where predicate shows one.
     */
    @JvmStatic
    private fun reportError(code: Int, msg: String) {
      NetworkServiceProvider.predicate(BaseResponse(code, msg, null), true)
    }
  }

  private val gson = Gson()

  /**
   * Built on first access; the factory holds this instance so the interceptor can reuse its gson.
   */
  val networkManager: NetworkManager by lazy(SigningNetworkManagerFactory(this))

  val networkManager2: NetworkManager
    @JvmName("networkManager2") get() = networkManager

  fun getNetworkManager2(): NetworkManager = networkManager

  fun getClient(): NetworkManager = networkManager

  private class SigningNetworkManagerFactory(internal val manager: ProgramNetworkManager) : () -> NetworkManager {
    override fun invoke(): NetworkManager {
      val client = OkHttpClient
          .Builder()
          .apply {
            protocols(Collections.singletonList(Protocol.HTTP_1_1))
            connectTimeout(15L, TimeUnit.SECONDS)
            readTimeout(15L, TimeUnit.SECONDS)
            addInterceptor(RequestSigningInterceptor(this@SigningNetworkManagerFactory))
          }.build()
      val builder = NetworkManager.a_2(NetworkServiceProvider.BASE_URL)
      builder.a(ProgramResponseDecryptor)
      return builder.a(client)
    }
  }

  private class RequestSigningInterceptor(private val factory: SigningNetworkManagerFactory) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
      val request: Request = chain.request()

      val url = request.url()

      val body = request.body()

      // Any method other than POST fails with IllegalArgumentException before anything is sent.
      if (request.method() != "POST") {
        throw IllegalArgumentException("")
      }

      //构造真实需要请求的参数
      var params = HashMap<String, Any?>()
      params["model"] = Settings.Secure.getString(ComponentManager.CONTEXT.contentResolver, Settings.Secure.ANDROID_ID)
      params["device"] = "android"
      params["package_name"] = ComponentManager.CONTEXT.packageName
      params["system_v"] = Build.VERSION.RELEASE
      params["self_v"] = "1.1.2"
      params["token"] = RealmUserManager.instance.userInfo.token
      // The path loses its leading slash, so "/user/login" becomes "user/login"; the query string
      // is not carried over.
      params["api_name"] = url.encodedPath().let { it.substring(1, it.length) }
      params["api_type"] = "post"
      params["api_rc4"] = "1"

      var map = LinkedHashMap<String, String>()
      // Only FormBody fields are copied, in order; any other body type leaves api_post_content
      // empty, and a repeated field name keeps its last value.
      if (body is FormBody) {
        for (i in 0 until body.size()) {
          map[body.name(i)] = body.value(i)
        }
      }
      params["api_post_content"] = map

      var json = factory.manager.gson.toJson(params)
      //构造请求
      var requestBuilder = chain.request().newBuilder()
      requestBuilder.url("${url.scheme()}://${url.host()}:${url.port()}/cmVip/request")
      requestBuilder.post(RequestBody.create(MediaType.parse("application/text;charset=utf-8"), Base64.encodeToString(RC4Util.encrypt(json, NetworkServiceProvider.KEY), Base64.DEFAULT).replace("\n".toRegex(), "")))

      //发出新的请求
      return chain.proceed(requestBuilder.build())
    }
  }

  private object ProgramResponseDecryptor : (String?) -> String {

    /**
     * A body starting with "{" is returned as plain JSON with no code check. Any other body is
     * decrypted and passed to reportError, which throws unless the code is 0. A null body returns
     * "".
     */
    override fun invoke(result: String?): String {
      var response = result ?: ""
      result?.let {
        if (!it.startsWith("{")) {
          response = RC4Util.decrypt(Base64.decode(result, Base64.DEFAULT), NetworkServiceProvider.KEY)
          with(JSONObject(response)) {
            var code = optInt("code")
            val msg = optString("msg")
            ProgramNetworkManager.reportError(code, msg)
          }
        }
      }
      return response
    }
  }
}
