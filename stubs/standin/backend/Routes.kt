// Stand-in of the app's backend server: the endpoint registry, one handler per path / api_name, and the reply envelope.
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/** A request as a handler sees it: endpoint name, all decrypted fields (strings), the caller's token, the state. */
class Call(val name: String, val fields: Map<String, String>, val token: String, val state: State) {

    operator fun get(field: String): String? = fields[field]

    fun int(field: String, default: Int): Int = fields[field]?.toIntOrNull() ?: default

    /** The user the token belongs to; an unknown token (or "") ends the call with code -1, which logs the app out. */
    fun user(): JsonObject = state.userByToken(token) ?: throw Refusal(-1, "token unknown: /$name")
}

/**
 * The BaseResponse the app parses: {code, msg, data, is_data_empty}; is_data_empty 2 = data present, 1 = empty. The
 * payload goes under [key] ("data"; the captain program's replies carry it under "userInfo").
 */
class Reply(val code: Int, val msg: String, val data: JsonElement?, val key: String = "data") {

    fun json() = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
        if (data != null) add(key, data)
        val empty = data == null || data.isJsonNull || (data.isJsonArray && data.asJsonArray.size() == 0)
        addProperty("is_data_empty", if (empty) 1 else 2)
    }
}

/** Ends a call with a non-zero code (see the code rules of NetworkServiceProvider.predicate). */
class Refusal(val code: Int, message: String) : Exception(message)

class Routes {
    private val handlers = HashMap<String, (Call) -> JsonElement?>()
    private val observers = HashMap<String, MutableList<(Call) -> Unit>>()
    private val payloadKeys = HashMap<String, String>()

    /**
     * Registers the handler of an endpoint; [name] is the path with or without its leading "/" (= api_name); its reply
     * carries the handler's result under [payloadKey].
     */
    fun on(name: String, payloadKey: String = "data", handler: (Call) -> JsonElement?) {
        handlers[name.removePrefix("/")] = handler
        payloadKeys[name.removePrefix("/")] = payloadKey
    }

    /**
     * Also runs [observer] on each call of [name], before its handler (whoever registers that): for state of one area
     * that a call to another area's endpoint changes.
     */
    fun also(name: String, observer: (Call) -> Unit) {
        observers.getOrPut(name.removePrefix("/")) { mutableListOf() } += observer
    }

    private val hooks = HashMap<String, MutableList<(Call) -> Unit>>()

    /** Runs [hook] after each call of [name] that its handler answered: state one area keeps of another's endpoint. */
    fun after(name: String, hook: (Call) -> Unit) {
        hooks.getOrPut(name.removePrefix("/")) { mutableListOf() }.add(hook)
    }

    fun dispatch(call: Call): Reply {
        observers[call.name]?.forEach { it(call) }
        val handler = handlers[call.name] ?: return Reply(4004, "stand-in backend has no endpoint /${call.name}", null)
        return try {
            val data = handler(call)
            hooks[call.name]?.forEach { it(call) }
            Reply(0, "success", data, payloadKeys[call.name] ?: "data")
        } catch (refusal: Refusal) {
            Reply(refusal.code, refusal.message.orEmpty(), null)
        }
    }
}

/** Page [pageNo] (from 1) of [pageSize] items, as copies. */
fun JsonArray.page(pageNo: Int, pageSize: Int): JsonArray {
    val from = (pageNo - 1).coerceAtLeast(0) * pageSize.coerceAtLeast(1)
    return JsonArray().also { page ->
        for (i in from until minOf(size(), from + pageSize)) page.add(get(i).deepCopy())
    }
}

/** Goods sorted the way the sort bars ask: sort_mode "sales" or "price" (the after-coupon price), sort_type "asc"/"desc". */
fun JsonArray.sortGoods(mode: String?, type: String?, salesKey: String = "sales", priceKey: String = "sale_price"): JsonArray {
    val key = when (mode) {
        "sales" -> salesKey
        "price" -> priceKey
        else -> return this
    }
    val sorted = map { it.asJsonObject }.sortedBy { it.get(key)?.asString?.toDoubleOrNull() ?: 0.0 }
    return JsonArray().also { out -> (if (type == "desc") sorted.reversed() else sorted).forEach(out::add) }
}

fun JsonObject.array(key: String): JsonArray = getAsJsonArray(key) ?: JsonArray()

fun JsonObject.text(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
