/*
 * Supplies the app's NetworkManager as a component service and holds the shared request and
 * response helpers. Outgoing parameters go through buildRequest or one of its aliases: signParams
 * adds device and session fields, then serializes them with Gson, RC4-encrypts them with KEY and
 * Base64-encodes the result. Replies pass through ResponseDecryptor, which reverses that encoding
 * and feeds code and msg into predicate, where any code other than 0 becomes a thrown exception.
 * The commonCompose overloads pick the lifecycle-plus-main-thread transformer for an activity,
 * fragment or LifeCycleViewModule.
 */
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
import androidx.collection.ArrayMap
import com.google.gson.Gson
import io.reactivex.ObservableTransformer
import okhttp3.OkHttpClient
import okhttp3.Protocol
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ComponentService
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.core.AbstractFragment
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.utilities.ToastUtils
import io.github.evnevan.pomelo.NetworkManager
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

@SuppressLint("HardwareIds")
class NetworkServiceProvider(context: Context) : ComponentService<NetworkManager> {

  companion object {
    const val KEY = "RC4_KEY_PLACEHOLDER"
    /**
     * Read on each access, so a cmvip.base_url system property set before the manager is built
     * overrides the default.
     */
    val BASE_URL: String get() = System.getProperty("cmvip.base_url", "https://app.example/")
    private val gson = Gson()

    /**
     * Copies each pair into a fresh ArrayMap, with the value turned into a String by toString and
     * null kept as null; a repeated key keeps its last value. For example, ("page" to 2) is stored
     * as "page" -> "2" before signing.
     */
    @JvmStatic
    fun buildRequest(vararg args: Pair<String, Any?>): String {
      return signParams(ArrayMap<String, Any?>().also {
        args.forEach { (key, value) ->
          it.put(key, value?.toString())
        }
      })
    }

    /**
     * This helper, the ones after it and the Map overload below only forward to buildRequest, so
     * all of them yield the same encrypted string for the same input.
     */
    @JvmStatic fun requestParams(vararg args: Pair<String, Any?>): String = buildRequest(*args)

    @JvmStatic fun buildParams(vararg args: Pair<String, Any?>): String = buildRequest(*args)

    @JvmStatic fun encodeParams(vararg args: Pair<String, Any?>): String = buildRequest(*args)

    @JvmStatic fun getParamsObject(vararg args: Pair<String, Any?>): String = buildRequest(*args)

    @JvmStatic fun params(vararg args: Pair<String, Any?>): String = buildRequest(*args)

    @JvmStatic fun requestParamsOf(vararg args: Pair<String, Any?>): String = buildRequest(*args)

    @JvmStatic fun getRequestBody(vararg args: Pair<String, Any?>): String = buildRequest(*args)

    @JvmStatic fun requestParams(args: Map<String, Any?>): String = buildRequest(*args.toList().toTypedArray())

    /**
     * Every bindLifecycle, lifecycleTransformer, composeModule, convertLiveData, transformer and
     * bindToLifecycle overload returns commonCompose for the same argument type.
     */
    @JvmStatic fun <T> bindLifecycle(module: LifeCycleViewModule): ObservableTransformer<T, T> = commonCompose(module)

    @JvmStatic fun <T> bindLifecycle(activity: AbstractActivity<out ViewDataBinding>): ObservableTransformer<T, T> = commonCompose(activity)

    @JvmStatic fun <T> bindLifecycle(fragment: AbstractFragment<out ViewDataBinding>): ObservableTransformer<T, T> = commonCompose(fragment)

    @JvmStatic fun <T> lifecycleTransformer(module: LifeCycleViewModule): ObservableTransformer<T, T> = commonCompose(module)

    @JvmStatic fun <T> lifecycleTransformer(activity: AbstractActivity<out ViewDataBinding>): ObservableTransformer<T, T> = commonCompose(activity)

    @JvmStatic fun <T> lifecycleTransformer(fragment: AbstractFragment<out ViewDataBinding>): ObservableTransformer<T, T> = commonCompose(fragment)

    @JvmStatic fun <T> composeModule(module: LifeCycleViewModule): ObservableTransformer<T, T> = commonCompose(module)

    @JvmStatic fun <T> composeModule(activity: AbstractActivity<out ViewDataBinding>): ObservableTransformer<T, T> = commonCompose(activity)

    @JvmStatic fun <T> composeModule(fragment: AbstractFragment<out ViewDataBinding>): ObservableTransformer<T, T> = commonCompose(fragment)

    @JvmStatic fun <T> convertLiveData(module: LifeCycleViewModule): ObservableTransformer<T, T> = commonCompose(module)

    @JvmStatic fun <T> convertLiveData(activity: AbstractActivity<out ViewDataBinding>): ObservableTransformer<T, T> = commonCompose(activity)

    @JvmStatic fun <T> convertLiveData(fragment: AbstractFragment<out ViewDataBinding>): ObservableTransformer<T, T> = commonCompose(fragment)

    @JvmStatic fun <T> transformer(module: LifeCycleViewModule): ObservableTransformer<T, T> = commonCompose(module)

    @JvmStatic fun <T> transformer(activity: AbstractActivity<out ViewDataBinding>): ObservableTransformer<T, T> = commonCompose(activity)

    @JvmStatic fun <T> transformer(fragment: AbstractFragment<out ViewDataBinding>): ObservableTransformer<T, T> = commonCompose(fragment)

    @JvmStatic fun <T> bindToLifecycle(module: LifeCycleViewModule): ObservableTransformer<T, T> = commonCompose(module)

    @JvmStatic fun <T> bindToLifecycle(activity: AbstractActivity<out ViewDataBinding>): ObservableTransformer<T, T> = commonCompose(activity)

    @JvmStatic fun <T> bindToLifecycle(fragment: AbstractFragment<out ViewDataBinding>): ObservableTransformer<T, T> = commonCompose(fragment)

    /**
     * Wraps a raw code and message so ResponseDecryptor can reuse predicate; it returns normally
     * only for code 0.
     */
    @JvmStatic
    private fun checkCode(code: Int, msg: String) {
      predicate(BaseResponse(code, msg, null), true)
    }

    /**
     * The overload is picked by static type: fragment to LifecycleOwnerTransformer, activity to
     * ActivityTransformer, module to ModuleTransformer.
     */
    @JvmStatic
    fun <T> commonCompose(lifecycleOwner: AbstractFragment<out ViewDataBinding>): ObservableTransformer<T, T> = LifecycleOwnerTransformer(lifecycleOwner)

    @JvmStatic
    fun <T> commonCompose(activity: AbstractActivity<out ViewDataBinding>): ObservableTransformer<T, T> = ActivityTransformer(activity)

    @JvmStatic
    fun <T> commonCompose(module: LifeCycleViewModule): ObservableTransformer<T, T> = ModuleTransformer(module)

    /**
     * Returns true only for code 0; every other code throws, so as a filter it never yields false.
     * resp must be a BaseResponse, or the cast throws ClassCastException. isFromMultiQuery only
     * decides whether a toast is shown. The exact codes 0, -1, 1 and 99 are tested before the
     * ranges, so 99 gives UnauthorizedException and not RequestTimeoutException.
     */
    @JvmStatic
    fun <T> predicate(resp: T, isFromMultiQuery: Boolean): Boolean {
      with(resp as BaseResponse<*>) {
        when {
          code == 0 -> return true
          // Stored user info is cleared and an "action_token_invalid" local broadcast is sent
          // before the throw, so receivers react even if the caller swallows the exception.
          code == -1 -> {
            if (isFromMultiQuery) {
              ToastUtils.show("登录状态已过期")
            }
            RealmUserManager.instance.clearUserInfo()
            val intent = Intent("action_token_invalid")
            LocalBroadcastManager.getInstance(ComponentManager.CONTEXT).sendBroadcast(intent)
            throw ForbiddenException(resp)
          }
          code == 1 -> {
            if (isFromMultiQuery) {
              ToastUtils.show(msg)
            }
            throw ResponseException(resp)
          }
          code == 99 -> {
            if (isFromMultiQuery) {
              ToastUtils.show(msg)
            }
            throw UnauthorizedException(resp)
          }

          // The ranges are tested top-down and each sees only what the earlier branches left: -5
          // or 500 gives RequestTimeoutException, 3000 ServerErrorException, 4500
          // NotFoundException and 5500 ResponseException.
          code < 2000 -> {
            if (isFromMultiQuery) {
              ToastUtils.show(msg)
            }
            throw RequestTimeoutException(resp)
          }
          code < 4000 -> {
            if (isFromMultiQuery) {
              ToastUtils.show(msg)
            }
            throw ServerErrorException(resp)
          }
          code < 5000 -> {
            if (isFromMultiQuery) {
              ToastUtils.show(msg)
            }
            throw NotFoundException(resp)
          }
          code < 6000 -> {
            if (isFromMultiQuery) {
              ToastUtils.show(msg)
            }
            throw ResponseException(resp)
          }
          // This range never shows a toast; codes 6000 to 98999 and 99999 upward fall to the else
          // branch.
          code in 99000..99998 -> throw ResponseException(resp)
          else -> {
            if (isFromMultiQuery) {
              ToastUtils.show(msg)
            }
            throw ResponseException(resp)
          }
        }
      }
    }

    /**
     * Changes the passed map in place, and each put replaces any caller entry with the same name,
     * such as "token". Base64.DEFAULT breaks its output into lines, so the replace removes the
     * newlines to leave a single-line string.
     */
    fun signParams(params: ArrayMap<String, Any?>): String {
      params.put("model", Settings.Secure.getString(ComponentManager.CONTEXT.contentResolver, Settings.Secure.ANDROID_ID))
      params.put("device", "android")
      params.put("package_name", ComponentManager.CONTEXT.packageName)
      params.put("system_v", Build.VERSION.RELEASE)
      params.put("self_v", "1.1.2")
      params.put("token", RealmUserManager.instance.userInfo.token)
      return Base64.encodeToString(RC4Util.encrypt(gson.toJson(params), KEY), Base64.DEFAULT).replace("\n".toRegex(), "")
    }
  }

  /**
   * Built once per provider on first access; the default synchronized lazy stops two concurrent
   * first calls from creating two clients.
   */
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

    /**
     * Uses HTTP/1.1 only, with 15-second connect and read timeouts, and adds the two pomelo
     * interceptors in the order OkHttp runs them. BASE_URL is read only here. The builder receives
     * ResponseDecryptor and then the client, and the result of that last call becomes the manager.
     */
    override fun invoke(): NetworkManager {
      val client = OkHttpClient
          .Builder()
          .apply {
            protocols(Collections.singletonList(Protocol.HTTP_1_1))
            connectTimeout(15L, TimeUnit.SECONDS)
            readTimeout(15L, TimeUnit.SECONDS)
            addInterceptor(io.github.evnevan.pomelo.d.b_2())
            addInterceptor(io.github.evnevan.pomelo.d.a_2())
          }.build()
      val builder = NetworkManager.a_2(BASE_URL)
      builder.a(ResponseDecryptor)
      return builder.a(client)
    }
  }

  private object ResponseDecryptor : (String?) -> String {

    /**
     * The body is Base64-decoded, RC4-decrypted and parsed, so text that is not a JSON object
     * throws JSONException. optInt gives 0 when "code" is missing, so such a reply passes. For any
     * other code checkCode throws, so decrypted text is returned only for code 0. A null body
     * becomes "" without any check.
     */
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
