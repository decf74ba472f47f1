// Stand-in of the app's backend server: user endpoints (PersonalApi) that need the caller's token; the Taobao
// authorisation's return.
package standin.backend

import com.google.gson.JsonArray
import com.sun.net.httpserver.HttpExchange
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Routes.user() {
    // the signed-in user, CmVip-shaped
    on("/user/userinfo") { call ->
        call.user().deepCopy().apply { call.couponAmounts(text("id")!!).entrySet().forEach { (key, value) -> add(key, value) } }
    }

    on("/user/log_last_active") { call ->
        call.user().addProperty("last_active_time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()))
        JsonArray()
    }
}

/**
 * The Taobao authorisation's return, the redirect_uri its link names (GET /user/authorization?code=…&state=<user>_<state>):
 * records for the user the Taobao id the state asks for (1 the relation id, 3 the special id; made up here) and answers
 * a plain page with the backBtn element the app's AuthWebViewClient hooks.
 */
object Authorizations {
    fun serve(state: State, exchange: HttpExchange) {
        try {
            val query = formFields(exchange.requestURI.rawQuery.orEmpty())
            val (userId, kind) = (query["state"].orEmpty().split('_', limit = 2) + "").take(2)
            val done = !query["code"].isNullOrEmpty() && synchronized(state) { authorize(state, userId, kind) }
            val page = ("<html><body><h1>${if (done) "授权成功" else "授权失败"}</h1>" +
                "<button class=\"backBtn\">返回</button></body></html>").toByteArray()
            exchange.answer(if (done) 200 else 400, "text/html;charset=utf-8", page)
        } finally {
            exchange.close()
        }
    }

    private fun authorize(state: State, userId: String, kind: String): Boolean {
        val field = when (kind) {
            "1" -> "relation_id"
            "3" -> "special_id"
            else -> return false
        }
        val user = state.users.firstOrNull { it.text("id") == userId } ?: return false
        user.addProperty(field, "$kind$userId")
        return true
    }
}
