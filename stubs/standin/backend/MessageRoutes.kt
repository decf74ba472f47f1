// Stand-in of the app's backend server: the signed-in user's messages (MessageApi), served from the seed.
package standin.backend

import com.google.gson.JsonArray

fun Routes.message() {
    // type 1 income, 2 system notices; newest first. The message centre asks without a page for the latest one.
    on("/user/message_list") { call ->
        val userId = call.user().text("id").orEmpty()
        val type = call["type"].orEmpty()
        val mine = call.state.seed.getAsJsonObject("messages")?.array(userId) ?: JsonArray()
        JsonArray().also { out -> mine.filter { it.asJsonObject.text("type") == type }.sortedByDescending { it.asJsonObject.text("create_time") }.forEach(out::add) }
            .page(call.int("page", 1), call.int("pagesize", 10))
    }
}
