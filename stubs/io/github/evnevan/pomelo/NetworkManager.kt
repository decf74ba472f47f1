// Replacement of io.github.evnevan.pomelo's network manager, written from its callers: Retrofit (RxJava2 calls) on the
// OkHttpClient given; response bodies run through the decryptor set on the builder, then Gson (a String return type
// gets the decrypted text); a String @Body goes out as is.
package io.github.evnevan.pomelo

import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

class NetworkManager private constructor(private val retrofit: Retrofit) {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T> create(service: Class<T>): T = service.cast(services.getOrPut(service) { retrofit.create(service) })!!

    fun <T> a(service: Class<T>): T = create(service)

    fun <T> get(service: Class<T>): T = create(service)

    fun <T> getService(service: Class<T>): T = create(service)

    class a_2(private val baseUrl: String) {

        private var decryptor: (String?) -> String = { it.orEmpty() }

        fun a(decryptor: (String?) -> String): a_2 = apply { this.decryptor = decryptor }

        fun a(client: OkHttpClient): NetworkManager = NetworkManager(Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(DecryptingConverterFactory(decryptor))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build())
    }

    private class DecryptingConverterFactory(private val decryptor: (String?) -> String) : Converter.Factory() {

        private val gson = Gson()

        override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
                Converter<ResponseBody, Any> { body ->
                    val text = body.use { decryptor(it.string()) }
                    if (type == String::class.java) text else gson.fromJson<Any>(text, type)
                }
    }
}
