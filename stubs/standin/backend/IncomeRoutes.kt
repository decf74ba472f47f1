// Stand-in of the app's backend server: the signed-in user's income, its details, withdrawals of each balance and their records.
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal

/** The statuses a withdrawal record shows (RespWithdrawRecord): 1 applied, 2 paying out, 3 paid, 4 failed. */
private val WITHDRAW_STATUS = mapOf("1" to "申请中", "2" to "提现中", "3" to "提现成功", "4" to "提现失败")

fun Routes.income() {
    // the income summary (VipIncomeEntity), also the balance the income withdrawal screen shows
    on("/xmf/users/earnings_statistical") { call ->
        val income = incomeOf(call)
        JsonObject().apply {
            income.entrySet().filter { it.value.isJsonPrimitive }.forEach { add(it.key, it.value) }
        }
    }

    // income details: order commissions and member recharge rewards, newest first, by month ("" = all), 10 after
    // position_index; their times as the rows show them
    on("/xmf/earnings/order_fc") { call -> details(call, "order_commissions") }
    on("xmf/earnings/vip_reward") { call -> details(call, "vip_rewards") }

    // withdraw income to the bound bank card
    on("user/cashInfo/apply") { call -> withdraw(call, "income", "usable_money", call["money"]) }

    // the other balances (WithdrawActivity): member, reward (type 1) or first-order (type 2), shop, captain
    on("/user/usercash") { call -> withdraw(call, "member", "member_money", call["price"]) }
    on("/agency/reward_cash") { call ->
        if (call["type"] == "2") withdraw(call, "first_order", "first_order_money", call["price"])
        else withdraw(call, "reward", "reward_money", call["price"])
    }
    on("/agency/cash") { call -> withdraw(call, "shop", "shop_money", call["price"]) }
    on("/program/cash") { call -> withdraw(call, "captain", "captain_money", call["price"]) }

    // the user info carries the balances WithdrawActivity shows of the shop owner (type 2), first-order (3) and captain (4)
    also("/user/userinfo") { call ->
        val user = call.state.userByToken(call.token) ?: return@also
        val income = call.state.incomes[user.text("id")] ?: return@also
        mapOf("amount" to "shop_money", "coupon_price" to "first_order_money", "program_amount" to "captain_money")
            .forEach { (key, balance) -> income.text(balance)?.let { user.addProperty(key, it) } }
    }

    // the income withdrawal records (RespWithdrawRecord), 10 after the record (cash_no) the app last saw
    on("user/cashInfo/index") { call ->
        val uid = call.user().text("id")!!
        val all = records(call.state, uid).filter { it.text("kind") == "income" }
        val from = call["cash_no"]?.let { no -> all.indexOfFirst { it.text("cash_no") == no } + 1 } ?: 0
        val list = JsonArray()
        all.drop(from).take(10).forEach { r ->
            list.add(JsonObject().apply {
                addProperty("uid", uid)
                addProperty("cash_no", r.text("cash_no"))
                addProperty("createtime", r.text("createtime"))
                addProperty("money", r.text("money"))
                addProperty("mark", r.text("mark").orEmpty())
                addProperty("status", r.text("status"))
            })
        }
        JsonObject().apply {
            add("list", list)
            addProperty("cur_index", from + list.size())
        }
    }

    // the other records (WithdrawRecordEntity) by page: member, shop (commission) and reward withdrawals
    on("/user/cashlist") { call -> recordPage(call, setOf("member")) }
    on("/agency/cashlog") { call -> recordPage(call, setOf("shop")) }
    on("/agency/reward_cash_log") { call -> recordPage(call, setOf("reward", "first_order")) }

    // the bank of a card number (the bank card binding screen)
    on("withdraw/bank/info") { call ->
        val number = call["card_no"].orEmpty()
        com.google.gson.JsonPrimitive(BANKS.entries.firstOrNull { number.startsWith(it.key) }?.value ?: throw Refusal(4001, "无法识别的银行卡号"))
    }
}

private val BANKS = mapOf("622202" to "中国工商银行", "621700" to "中国建设银行", "622848" to "中国农业银行", "621660" to "中国银行", "622588" to "招商银行")

private fun incomeOf(call: Call): JsonObject = call.state.incomes.getOrPut(call.user().text("id")!!) { JsonObject() }

private fun details(call: Call, key: String): JsonObject {
    val month = call["month"].orEmpty()
    val all = incomeOf(call).array(key).map { it.asJsonObject }.onEach { item ->
        item.remove("age_minutes")?.let { age ->
            item.addProperty("createtime", format(maxOf(System.currentTimeMillis() / 1000 - age.asLong * 60, monthStart()), "yyyy-MM-dd HH:mm:ss"))
        }
    }.filter { it.text("createtime")!!.startsWith(month) }.sortedByDescending { it.text("createtime") }
    val from = call["position_index"]?.toIntOrNull() ?: 0
    val size = call.int("pagesize", 10)
    return JsonObject().apply {
        add("list", JsonArray().also { list -> all.drop(from).take(size).forEach { list.add(it.deepCopy()) } })
        addProperty("has_next", if (from + size < all.size) 1 else 0)
        addProperty("position_index", minOf(from + size, all.size).toString())
    }
}

/** Takes [text] off the balance [balanceKey] to the bound card, as a record of [kind] that is being paid out. */
private fun withdraw(call: Call, kind: String, balanceKey: String, text: String?): JsonArray {
    val uid = call.user().text("id")!!
    val card = call.state.bankCards[uid] ?: throw Refusal(4002, "请先绑定银行卡")
    val amount = text?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: throw Refusal(4003, "请输入正确的提现金额")
    val income = incomeOf(call)
    val balance = income.text(balanceKey)?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    if (amount > balance) throw Refusal(4001, "可提现余额不足")
    income.addProperty(balanceKey, (balance - amount).setScale(2).toPlainString())
    if (kind == "income") {
        val done = income.text("have_withdrawal_money")?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        income.addProperty("have_withdrawal_money", done + amount)
    }
    val all = call.state.withdrawals.getOrPut(uid) { mutableListOf() }
    val now = System.currentTimeMillis() / 1000
    all.add(JsonObject().apply {
        addProperty("cash_no", "TX" + format(now, "yyyyMMddHHmmss") + (all.size + 1))
        addProperty("kind", kind)
        addProperty("money", amount.setScale(2).toPlainString())
        addProperty("createtime", now.toString())
        addProperty("status", "1")
        addProperty("mark", "")
        addProperty("bank_card_id", card.text("bank_no"))
        addProperty("khh_name", card.text("bank_name"))
    })
    return JsonArray()
}

/** The user's withdrawals, newest first; seed records given by their age get their times once. */
private fun records(state: State, uid: String): List<JsonObject> {
    val card = state.bankCards[uid]
    return state.withdrawals.getOrPut(uid) { mutableListOf() }.onEach { r ->
        r.remove("age_minutes")?.let { r.addProperty("createtime", (System.currentTimeMillis() / 1000 - it.asLong * 60).toString()) }
        if (r.text("bank_card_id") == null && card != null) {
            r.addProperty("bank_card_id", card.text("bank_no"))
            r.addProperty("khh_name", card.text("bank_name"))
        }
    }.sortedByDescending { it.text("createtime")!!.toLong() }
}

private fun recordPage(call: Call, kinds: Set<String>): JsonArray {
    val list = JsonArray()
    records(call.state, call.user().text("id")!!).filter { it.text("kind") in kinds }.forEach { r ->
        val created = r.text("createtime")!!.toLong()
        list.add(JsonObject().apply {
            addProperty("id", r.text("cash_no"))
            addProperty("price", r.text("money"))
            addProperty("createtime", created.toString())
            addProperty("createtime_str", format(created, "yyyy-MM-dd HH:mm:ss"))
            addProperty("starttime", format(created, "yyyy-MM-dd HH:mm:ss"))
            addProperty("finishtime", if (r.text("status") == "3") format(created + 86400, "yyyy-MM-dd HH:mm:ss") else "")
            addProperty("status", r.text("status")!!.toInt())
            addProperty("status_str", WITHDRAW_STATUS[r.text("status")].orEmpty())
            addProperty("bank_card_id", r.text("bank_card_id").orEmpty())
            addProperty("khh_name", r.text("khh_name").orEmpty())
            addProperty("remark", r.text("mark").orEmpty())
        })
    }
    return list.page(call.int("page", 1), 10)
}
