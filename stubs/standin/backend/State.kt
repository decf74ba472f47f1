// Stand-in of the app's backend server: its data, the seed (seed.json on the class path) and what the app changes.
package standin.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The catalogue (categories, zones, goods, community posts …) is read from the seed; users and what each user
 * changes (favourites, addresses, orders, bank card, withdrawals, income balances) are kept here, by user id, and mutated by handlers.
 */
class State(val seed: JsonObject) {

    val users: MutableList<JsonObject> = seed.array("users").map { it.asJsonObject }.toMutableList()
    val favourites = perUser("favourites")
    val addresses = perUser("addresses")
    val orders = perUser("orders")
    val withdrawals = perUser("withdrawals")
    val recharges = perUser("recharges")
    val footprints = perUser("footprints")
    val pickUpOrders = perUser("pickup_orders")
    val shelvedGoods = perUser("shelved_goods")
    /** The SMS codes sent to apply as a captain, by mobile, and the applications, by user id. */
    val captainSmsCodes = HashMap<String, String>()
    val captainApplications = HashMap<String, com.google.gson.JsonObject>()
    val bankCards: MutableMap<String, JsonObject> =
        seed.getAsJsonObject("bank_cards")?.entrySet()?.associate { it.key to it.value.asJsonObject }.orEmpty().toMutableMap()
    /** Per user: the income summary, the other balances (member, reward, shop, first-order, captain) and income details. */
    val incomes: MutableMap<String, JsonObject> =
        seed.getAsJsonObject("incomes")?.entrySet()?.associate { it.key to it.value.asJsonObject.deepCopy() }.orEmpty().toMutableMap()

    /** Times each good (num_iid) or project was shared. */
    val shareCounts = HashMap<String, Int>()

    /** The stand-in's own address (for the links it hands out, e.g. the share posters it serves); set when it starts. */
    var baseUrl: String = ""

    /** Files served on GET /files/<name> (uploaded avatars, the update package), and the URL they are served under. */
    val files: MutableMap<String, ByteArray> = HashMap()

    fun fileUrl(name: String) = "${baseUrl}${BackendServer.FILES_PATH}/$name"

    fun userByToken(token: String): JsonObject? =
        if (token.isEmpty()) null else users.firstOrNull { it.text("token") == token }

    /** Login: the last SMS code sent to each phone number, the numbers proven (code checked, one-key), the number each device asked a code for. */
    val smsCodes = HashMap<String, String>()
    val verifiedPhones = HashSet<String>()
    val devicePhones = HashMap<String, String>()

    private fun perUser(key: String): MutableMap<String, MutableList<JsonObject>> =
        seed.getAsJsonObject(key)?.entrySet()
            ?.associate { (id, list) -> id to list.asJsonArray.map { it.asJsonObject }.toMutableList() }
            .orEmpty().toMutableMap()

    companion object {
        fun fromSeed(): State {
            val stream = State::class.java.getResourceAsStream("seed.json")
                ?: throw IllegalStateException("standin/backend/seed.json is not on the class path")
            return State(JsonParser.parseString(stream.use { it.readBytes().toString(Charsets.UTF_8) }).asJsonObject)
        }
    }
}
