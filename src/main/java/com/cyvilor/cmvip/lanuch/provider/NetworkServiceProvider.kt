package com.cyvilor.cmvip.lanuch.provider

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Base64
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.exception.ForbiddenException
import com.cyvilor.cmvip.exception.NotFoundException
import com.cyvilor.cmvip.exception.RequestTimeoutException
import com.cyvilor.cmvip.exception.ResponseException
import com.cyvilor.cmvip.exception.ServerErrorException
import com.cyvilor.cmvip.exception.UnauthorizedException
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.utilities.RC4Util
import d.d.a.q
import e.a.v
import g.F
import g.G
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.b_2
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.core.e_2
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.utilities.g_2
import io.github.evnevan.pomelo.NetworkManager
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

@SuppressLint("HardwareIds")
class NetworkServiceProvider(context: Context) : b_2<NetworkManager> {

  companion object {
    const val KEY = "RC4_KEY_PLACEHOLDER"
    private val gson = q()

    @JvmStatic
    fun buildRequest(vararg args: Pair<String, Any?>): String {
      return signParams(b.a.b_2<String, Any?>().also {
        args.forEach { (key, value) ->
          it.put(key, value?.toString())
        }
      })
    }

    @JvmStatic
    private fun checkCode(code: Int, msg: String) {
      predicate(BaseResponse(code, msg, null), true)
    }

    @JvmStatic
    fun <T> commonCompose(lifecycleOwner: e_2<out ViewDataBinding>): v<T, T> = LifecycleOwnerTransformer(lifecycleOwner)

    @JvmStatic
    fun <T> commonCompose(activity: AbstractActivity<out ViewDataBinding>): v<T, T> = ActivityTransformer(activity)

    @JvmStatic
    fun <T> commonCompose(module: LifeCycleViewModule): v<T, T> = ModuleTransformer(module)

    @JvmStatic
    fun <T> predicate(resp: T, isFromMultiQuery: Boolean): Boolean {
      with(resp as BaseResponse<*>) {
        when {
          code == 0 -> return true
          code == -1 -> {
            if (isFromMultiQuery) {
              g_2.b("登录状态已过期")
            }
            RealmUserManager.manager.clearUserInfo()
            val intent = Intent("action_token_invalid")
            LocalBroadcastManager.getInstance(Fast4Android.CONTEXT).sendBroadcast(intent)
            throw ForbiddenException(resp)
          }
          code == 1 -> {
            if (isFromMultiQuery) {
              g_2.b(msg)
            }
            throw ResponseException(resp)
          }
          code == 99 -> {
            if (isFromMultiQuery) {
              g_2.b(msg)
            }
            throw UnauthorizedException(resp)
          }

          code < 2000 -> {
            if (isFromMultiQuery) {
              g_2.b(msg)
            }
            throw RequestTimeoutException(resp)
          }
          code < 4000 -> {
            if (isFromMultiQuery) {
              g_2.b(msg)
            }
            throw ServerErrorException(resp)
          }
          code < 5000 -> {
            if (isFromMultiQuery) {
              g_2.b(msg)
            }
            throw NotFoundException(resp)
          }
          code < 6000 -> {
            if (isFromMultiQuery) {
              g_2.b(msg)
            }
            throw ResponseException(resp)
          }
          code in 99000..99998 -> throw ResponseException(resp)
          else -> {
            if (isFromMultiQuery) {
              g_2.b(msg)
            }
            throw ResponseException(resp)
          }
        }
      }
    }

    fun signParams(params: b.a.b_2<String, Any?>): String {
      params.put("model", Settings.Secure.getString(Fast4Android.CONTEXT.contentResolver, Settings.Secure.ANDROID_ID))
      params.put("device", "android")
      params.put("package_name", Fast4Android.CONTEXT.packageName)
      params.put("system_v", Build.VERSION.RELEASE)
      params.put("self_v", "1.1.2")
      params.put("token", RealmUserManager.manager.userInfo.token)
      return Base64.encodeToString(RC4Util.encrypt(gson.a(params), KEY), Base64.DEFAULT).replace("\n".toRegex(), "")
    }
  }

  private val networkManager by lazy(NetworkManagerFactory)

  val componentName = "NetworkService"

  override fun provideComponentService(application: Application): NetworkManager {
    return networkManager
  }

  override fun providerComponentServiceClass(): Class<NetworkManager> {
    return NetworkManager::class.java
  }

  /**
   * 服务生产工厂.
   */
  private object NetworkManagerFactory : () -> NetworkManager {

    override fun invoke(): NetworkManager {
      val client = F
          .a_2()
          .apply {
            a(Collections.singletonList(G.HTTP_1_1))
            a(15L, TimeUnit.SECONDS)
            b(15L, TimeUnit.SECONDS)
            a(io.github.evnevan.pomelo.d.b_2())
            a(io.github.evnevan.pomelo.d.a_2())
          }.a()
      val builder = NetworkManager.a_2("https://app.example/")
      builder.a(ResponseDecryptor)
      return builder.a(client)
    }
  }

  private object ResponseDecryptor : (String?) -> String {

    override fun invoke(result: String?): String {
      return if (result != null) {
        val response = RC4Util.decrypt(Base64.decode(result, Base64.DEFAULT), NetworkServiceProvider.KEY)
        val json = JSONObject(response)
        val code = json.optInt("code")
        val msg = json.optString("msg")
        NetworkServiceProvider.checkCode(code, msg)
        response
      } else {
        ""
      }
    }
  }
}
