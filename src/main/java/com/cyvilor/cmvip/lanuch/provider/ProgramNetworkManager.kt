package com.cyvilor.cmvip.lanuch.provider

import android.os.Build
import android.provider.Settings
import android.util.Base64
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.utilities.RC4Util
import d.d.a.q
import g.B
import g.C
import g.F
import g.G
import g.I
import g.L
import g.M
import g.x
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.pomelo.NetworkManager
import org.json.JSONObject
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class ProgramNetworkManager internal constructor() {

  companion object {

    private val managerLazy = lazy(ProgramNetworkManagerFactory)

    val manager2: ProgramNetworkManager
      get() = lookupManager()

    private fun lookupManager() = managerLazy.value

    @JvmStatic
    private fun reportError(code: Int, msg: String) {
      NetworkServiceProvider.predicate(BaseResponse(code, msg, null), true)
    }
  }

  private val gson = q()

  val networkManager: NetworkManager by lazy(SigningNetworkManagerFactory(this))

  private class SigningNetworkManagerFactory(internal val manager: ProgramNetworkManager) : () -> NetworkManager {
    override fun invoke(): NetworkManager {
      val client = F
          .a_2()
          .apply {
            a(Collections.singletonList(G.HTTP_1_1))
            a(15L, TimeUnit.SECONDS)
            b(15L, TimeUnit.SECONDS)
            a(RequestSigningInterceptor(this@SigningNetworkManagerFactory))
          }.a()
      val builder = NetworkManager.a_2("https://app.example/")
      builder.a(ProgramResponseDecryptor)
      return builder.a(client)
    }
  }

  private class RequestSigningInterceptor(private val factory: SigningNetworkManagerFactory) : B {
    override fun a(chain: B.a_2): M {
      val request: I = chain.a()

      val url = request.g()

      val body = request.a()

      if (request.e() != "POST") {
        throw IllegalArgumentException("")
      }

      //构造真实需要请求的参数
      var params = HashMap<String, Any>()
      params["model"] = Settings.Secure.getString(Fast4Android.CONTEXT.contentResolver, Settings.Secure.ANDROID_ID)
      params["device"] = "android"
      params["package_name"] = Fast4Android.CONTEXT.packageName
      params["system_v"] = Build.VERSION.RELEASE
      params["self_v"] = "1.1.2"
      params["token"] = RealmUserManager.manager.userInfo.token
      params["api_name"] = url.c().let { it.substring(1, it.length) }
      params["api_type"] = "post"
      params["api_rc4"] = "1"

      var map = LinkedHashMap<String, String>()
      if (body is x) {
        for (i in 0 until body.c()) {
          map[body.c(i)] = body.d(i)
        }
      }
      params["api_post_content"] = map

      var json = factory.manager.gson.a(params)
      //构造请求
      var requestBuilder = chain.a().f()
      requestBuilder.b("${url.n()}://${url.g()}/cmVip/request")
      requestBuilder.a(L.a(C.a("application/text;charset=utf-8"), Base64.encodeToString(RC4Util.encrypt(json, NetworkServiceProvider.KEY), Base64.DEFAULT).replace("\n".toRegex(), "")))

      //发出新的请求
      return chain.a(requestBuilder.a())
    }
  }

  private object ProgramResponseDecryptor : (String?) -> String {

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
