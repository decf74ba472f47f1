// Stand-in of the app's backend server: the captain (团长) program's endpoints (ProgramRepository, route P by api_name)
// and the agent's proxy shop. The program's replies carry the payload under "userInfo" (the Base*Entity classes of
// data.entity.captian); pick_list, the goods library, recruiting and the proxy shop under "data".
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Routes.captain() {
    on("user/shopbranch_info", payloadKey = PROGRAM) { call -> captainOf(call).getAsJsonObject("info").deepCopy() }

    // this month's performance of the captain and the ranking of all captains by this month's sales
    on("shopbranch/statistics", payloadKey = PROGRAM) { call ->
        val captain = captainOf(call)
        val ranking = call.state.seed.getAsJsonObject("captains").entrySet()
            .map { it.value.asJsonObject }
            .sortedByDescending { it.getAsJsonObject("performance").text("month_sale")!!.toDouble() }
        captain.getAsJsonObject("performance").deepCopy().apply {
            addProperty("rank", ranking.indexOf(captain) + 1)
            add("rank_list", JsonArray().also { list ->
                ranking.forEach { other ->
                    list.add(JsonObject().apply {
                        addProperty("name", other.getAsJsonObject("info").text("user_name"))
                        addProperty("sale", other.getAsJsonObject("performance").text("month_sale"))
                    })
                }
            })
        }
    }

    // the amount log of one type (1 pending commission, 2 balance) and month (yyyy-MM), 10 a page from page 1
    on("user/amount_log", payloadKey = PROGRAM) { call ->
        val month = call["month"].orEmpty()
        JsonArray().also { out ->
            captainOf(call).array("amount_log").map { logged(it.asJsonObject) }
                .filter { it.text("type") == call["type"] && it.text("create_time").orEmpty().startsWith(month) }
                .sortedByDescending { it.text("create_time") }
                .forEach { out.add(it) }
        }.page(call.int("page", 1), 10)
    }

    // hands over the waiting orders of a 6-digit pick-up code (typed or scanned); a code with none is refused
    on("orders/pick_by_code", payloadKey = PROGRAM) { call -> pickUp(call, call["code"]) }
    on("orders/pick_by_qrcode", payloadKey = PROGRAM) { call -> pickUp(call, call["qrcode"]) }

    // the goods library: without parameters its categories; else one page (10) of goods of a category / name, sorted
    // (sort_type 1 newest, 2 sales, 3 price, 4 commission; sort asc|desc), each with the captain's shelf status
    on("goods/goods_ware") { call ->
        val library = call.state.seed.getAsJsonObject("goods_library")
        if (call["page"] == null) return@on library.array("categories").deepCopy()
        val shelved = call.state.shelvedGoods[call.user().text("id")].orEmpty().map { it.text("goods_id") }.toSet()
        val key = when (call["sort_type"]) { "2" -> "sales"; "3" -> "selling_price"; "4" -> "commission"; else -> "createtime" }
        val goods = library.array("goods").map { it.asJsonObject }
            .filter { good -> call["goods_type"].let { it == null || good.text("goods_type") == it } }
            .filter { good -> good.text("title").orEmpty().contains(call["goods_name"].orEmpty()) }
            .let { list -> if (key == "createtime") list.sortedBy { it.text(key) } else list.sortedBy { it.text(key)!!.toDouble() } }
            .let { if (call["sort"] == "asc") it else it.reversed() }
        JsonObject().apply {
            add("goods_list", JsonArray().also { out ->
                goods.forEach { out.add(it.deepCopy().apply { addProperty("goods_line_status", if (text("id") in shelved) "1" else "0") }) }
            }.page(call.int("page", 1), 10))
        }
    }

    // puts a good of the library on the captain's shelf (status 1)
    on("goods/goods_line") { call ->
        val userId = call.user().text("id").orEmpty()
        captainOf(call)
        val goodsId = call["goods_id"].orEmpty()
        call.state.seed.getAsJsonObject("goods_library").array("goods").firstOrNull { it.asJsonObject.text("id") == goodsId }
            ?: throw Refusal(1, "商品不存在")
        val shelf = call.state.shelvedGoods.getOrPut(userId) { mutableListOf() }
        if (call["status"] == "1" && shelf.none { it.text("goods_id") == goodsId }) {
            shelf.add(JsonObject().apply { addProperty("goods_id", goodsId) })
        }
        JsonObject()
    }

    // the users the captain recruited: the captain's head info and one page (10) of the recruits, newest first
    on("/user/user_invite") { call ->
        val captain = captainOf(call)
        val info = captain.getAsJsonObject("info")
        val recruits = captain.array("invites").map { it.asJsonObject }.sortedByDescending { it.text("create_time") }
        JsonObject().apply {
            add("head_info", JsonObject().apply {
                addProperty("uid", info.text("uid"))
                addProperty("real_name", info.text("user_name"))
                addProperty("photo", info.text("photo"))
                addProperty("total_reward", captain.text("invite_reward") ?: "0")
                addProperty("total_count", recruits.size.toString())
            })
            add("invite_list", JsonArray().also { out -> recruits.forEach(out::add) }.page(call.int("page", 1), 10))
        }
    }

    // applying to become a captain: the SMS code for the phone, then the application checked against it
    on("user/sendsms") { call ->
        val mobile = call["mobile"].orEmpty()
        if (!Regex("1\\d{10}").matches(mobile)) throw Refusal(1, "手机号格式不正确")
        call.state.captainSmsCodes[mobile] = (100000 + java.util.Random().nextInt(900000)).toString()
        JsonObject()
    }

    on("user/register") { call ->
        val user = call.user()
        val mobile = call["mobile"].orEmpty()
        if (call["name"].isNullOrBlank() || call["address"].isNullOrBlank()) throw Refusal(1, "请填写完整信息")
        if (call.state.captainSmsCodes[mobile] == null || call.state.captainSmsCodes[mobile] != call["code"]) throw Refusal(1, "验证码错误")
        call.state.captainSmsCodes.remove(mobile)
        val application = JsonObject().apply {
            listOf("name", "mobile", "lng", "lat", "area", "address", "invite_code").forEach { addProperty(it, call[it].orEmpty()) }
            addProperty("status", "reviewing")
        }
        call.state.captainApplications[user.text("id").orEmpty()] = application
        application.deepCopy()
    }

    // the agent's proxy shop: its commissions (商户佣金 amount, 推广奖励 reward) and today's figures; the two balances are
    // the user's member and reward balances, which the shop's withdraw buttons (WithdrawActivity types 0 and 1) draw on;
    // today's order count and forecast commission are those of the user's own Taobao orders of today (its today's list)
    on("/agency/info") { call ->
        val uid = call.user().text("id")
        val agent = call.state.seed.getAsJsonObject("agents")?.getAsJsonObject(uid)?.deepCopy()
            ?: throw Refusal(1, "您还不是代理商")
        val day = { seconds: Long -> format(seconds, "yyyy-MM-dd") }
        val today = ordersOf(call.state, uid!!).filter { order ->
            order.text("platform") == "taobao" && order.text("createtime")?.let(::epochOf)?.let(day) == day(System.currentTimeMillis() / 1000)
        }
        agent.addProperty("today_order", today.size.toString())
        val earned = today.filter { it.text("tk_status") != "3" }.sumOf { it.text("pub_share_pre_fee")?.toBigDecimalOrNull() ?: java.math.BigDecimal.ZERO }
        agent.addProperty("today_forecast_fc", earned.setScale(2).toPlainString())
        call.state.incomes[uid]?.let { income ->
            agent.addProperty("amount", income.text("member_money"))
            agent.addProperty("reward", income.text("reward_money"))
        }
        agent
    }

    on("orders/pick_list") { call ->
        val numbers = call["order_no"]?.let { text -> JsonParser.parseString(text).asJsonArray.map { it.asString } }.orEmpty()
        JsonArray().also { out ->
            call.state.pickUpOrders[call.user().text("id")].orEmpty()
                .filter { it.text("order_no") in numbers }
                .forEach { out.add(it.deepCopy()) }
        }
    }
}

private const val PROGRAM = "userInfo"

/** An amount log entry of the seed with its create_time, "days_ago" days before now. */
private fun logged(entry: JsonObject): JsonObject = entry.deepCopy().apply {
    val time = Date(System.currentTimeMillis() - (remove("days_ago")?.asLong ?: 0) * 86_400_000L)
    addProperty("create_time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time))
}

/** The caller's captain record of the seed (info, performance, amount_log); a user who is no captain is refused. */
private fun captainOf(call: Call): JsonObject =
    call.state.seed.getAsJsonObject("captains")?.getAsJsonObject(call.user().text("id"))
        ?: throw Refusal(1, "您还不是团长")

private fun pickUp(call: Call, code: String?): JsonObject {
    captainOf(call)
    val waiting = call.state.pickUpOrders[call.user().text("id")].orEmpty()
        .filter { !code.isNullOrBlank() && it.text("qrcode") == code && it.text("status") == "wait" }
    if (waiting.isEmpty()) throw Refusal(1, "提货码无效或订单已提货")
    val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
    waiting.forEach {
        it.addProperty("status", "picked")
        it.addProperty("pick_time", now)
    }
    return JsonObject().apply { add("order_no", JsonArray().also { list -> waiting.forEach { list.add(it.text("order_no")) } }) }
}
