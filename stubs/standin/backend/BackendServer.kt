// Stand-in of the app's backend server (https://app.example/): the app's wire format on a loopback port.
package standin.backend

import com.cyvilor.cmvip.utilities.RC4Util
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Route D: POST /<path>, body Base64(RC4(JSON)) with the caller's fields at top level, or form fields, or none.
 * Route P: POST /cmVip/request, the same cipher, dispatched on api_name with the parameters in api_post_content.
 * Both answer Base64(RC4(JSON BaseResponse)).
 */
class BackendServer private constructor(val state: State, port: Int) {

    /** One request as the app sent it: endpoint name (path without its leading "/", or api_name) and the decrypted fields. */
    data class Request(val route: String, val name: String, val fields: Map<String, String>)

    private val routes = Routes().apply {
        home()
        community()
        user()
        goods()
        orders()
        message()
        login()
        search()
        myOrders()
        income()
        browser()
        captain()
        personal()
    }
    private val log = CopyOnWriteArrayList<Request>()
    private var session = ""
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    val requests: List<Request> get() = log.toList()

    fun requestsTo(name: String): List<Request> = log.filter { it.name == name.removePrefix("/") }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        try {
            val file = state.files[exchange.requestURI.path.removePrefix("/$FILES_PATH/")]
            if (exchange.requestMethod == "GET" && exchange.requestURI.path.startsWith("/$FILES_PATH/") && file != null) {
                exchange.sendResponseHeaders(200, file.size.toLong())
                exchange.responseBody.write(file)
                return
            }
            if (exchange.requestMethod != "POST") {
                exchange.sendResponseHeaders(405, -1)
                return
            }
            val path = exchange.requestURI.path.removePrefix("/")
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val reply = try {
                val request = if (path == PROGRAM_PATH) programRequest(text) else directRequest(path, text, exchange)
                log.add(request)
                synchronized(state) {
                    // a call without a body (a bodiless route-D method) carries no token: it is the caller's last one
                    request.fields["token"]?.let { session = it }
                    routes.dispatch(Call(request.name, request.fields, request.fields["token"] ?: session, state))
                }
            } catch (e: Exception) {
                Reply(5000, "stand-in backend: ${e.javaClass.simpleName}: ${e.message} (/$path)", null)
            }
            exchange.answer(200, "text/plain;charset=utf-8", encrypt(Pictures.moved(gson.toJson(reply.json()), baseUrl)).toByteArray(Charsets.UTF_8))
        } finally {
            exchange.close()
        }
    }

    private fun directRequest(path: String, text: String, exchange: HttpExchange): Request {
        val fields = when {
            text.isBlank() -> emptyMap()
            exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded") -> formFields(text)
            else -> strings(decrypt(text))
        }
        return Request("D", path, fields)
    }

    private fun programRequest(text: String): Request {
        val envelope = decrypt(text)
        val name = envelope.get("api_name")?.asString?.removePrefix("/")
            ?: throw IllegalArgumentException("no api_name")
        var content = envelope.get("api_post_content")
        if (content != null && content.isJsonPrimitive) content = JsonParser.parseString(content.asString)
        val outer = strings(envelope).filterKeys { !it.startsWith("api_") }
        val inner = if (content != null && content.isJsonObject) strings(content.asJsonObject) else emptyMap()
        return Request("P", name, inner + outer)
    }

    companion object {
        const val KEY = "RC4_KEY_PLACEHOLDER"
        private const val PROGRAM_PATH = "cmVip/request"
        /** GET /files/<name>: the files the stand-in keeps (State.files: uploaded avatars, the update package). */
        const val FILES_PATH = "files"
        private val gson = Gson()

        /** Loads seed.json from the class path into a fresh State and listens on [port] (0: a free one) on loopback. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): BackendServer = BackendServer(State.fromSeed(), port).apply {
            state.baseUrl = baseUrl
            server.createContext("/", HttpHandler { handle(it) })
            server.createContext("/poster/", HttpHandler { Posters.serve(state, it) })
            server.createContext("/pay/", HttpHandler { Payments.serve(state, it) })
            server.createContext(Pictures.PATH, HttpHandler { Pictures.serve(it) })
            server.createContext("/user/authorization", HttpHandler { Authorizations.serve(state, it) })
            server.start()
        }

        fun encrypt(json: String): String = Base64.getEncoder().encodeToString(RC4Util.encrypt(json, KEY))

        fun decrypt(text: String): JsonObject =
            JsonParser.parseString(RC4Util.decrypt(Base64.getMimeDecoder().decode(text.trim()), KEY)).asJsonObject

        private fun strings(json: JsonObject): Map<String, String> =
            json.entrySet().filter { !it.value.isJsonNull }.associate { (key, value) -> key to text(value) }

        private fun text(value: JsonElement): String = if (value.isJsonPrimitive) value.asString else value.toString()
    }
}

/** The fields of form-encoded [text]: a form body, or a URL's query. */
internal fun formFields(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
    val (name, value) = (it.split('=', limit = 2) + "").take(2)
    URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
}

/** Answers with [body], of the content [type], under the status [code]. */
internal fun HttpExchange.answer(code: Int, type: String, body: ByteArray) {
    responseHeaders.add("Content-Type", type)
    sendResponseHeaders(code, body.size.toLong())
    responseBody.write(body)
}
