// Stand-in of the app's backend server: the Taobao orders of a user (/user/orders), which the agent's proxy shop lists
// as its orders (history by month, today's) and the personal order list as the Taobao ones.
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

fun Routes.proxyShop() {
    // type 1 the user's own orders, 2 their fans'; status 0 all, 1 paid (tk_status 12), 3 expired (13); date "yyyy-MM"
    // or "yyyy-MM-dd" (the orders created then); newest first, pagesize a page from page 1
    on("/user/orders") { call ->
        val userId = call.user().text("id").orEmpty()
        val tkStatus = when (call["status"]) { "1" -> "12"; "3" -> "13"; else -> null }
        val orders = call.state.seed.getAsJsonObject("user_orders")?.array(userId).orEmpty()
            .map { placed(it.asJsonObject) }
            .filter { it.text("type") == (call["type"] ?: "1") }
            .filter { tkStatus == null || it.text("tk_status") == tkStatus }
            .filter { it.text("create_time").orEmpty().startsWith(call["date"].orEmpty()) }
            .sortedByDescending { it.text("create_time") }
        JsonArray().also { out -> orders.forEach(out::add) }.page(call.int("page", 1), call.int("pagesize", 10))
    }
}

private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

/**
 * A seed order with its create_time: "today" at its "time" today, else on "day" (kept inside the month) of the month
 * "months_ago" months before this one (this month's up to today); the placing keys are left out.
 */
private fun placed(order: JsonObject): JsonObject = order.deepCopy().apply {
    val today = LocalDate.now()
    val time = LocalTime.parse(remove("time")?.asString ?: "10:00:00")
    val date = if (remove("today")?.asBoolean == true) today else {
        val monthsAgo = remove("months_ago")?.asLong ?: 0
        val month = today.minusMonths(monthsAgo).withDayOfMonth(1)
        val last = if (monthsAgo == 0L) today.dayOfMonth else month.lengthOfMonth()
        month.withDayOfMonth((remove("day")?.asInt ?: 1).coerceIn(1, last))
    }
    remove("months_ago")
    remove("day")
    addProperty("create_time", LocalDateTime.of(date, time).format(TIME))
}

private fun JsonArray?.orEmpty(): JsonArray = this ?: JsonArray()
