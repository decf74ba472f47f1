// Replacement of io.github.evnevan.pomelo's two OkHttp interceptors (d.a_2, d.b_2), written from their one caller,
// which adds both to the default client: each passes the request through.
package io.github.evnevan.pomelo.d

import okhttp3.Interceptor
import okhttp3.Response

class a_2 : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

class b_2 : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
