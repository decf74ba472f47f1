// Stand-in of the app's backend server: its data, the seed (seed.json on the class path) and what the app changes.
package standin.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The catalogue (categories, zones, goods, community posts …) is read from the seed; users and what each user
 * changes (favourites, addresses, orders, bank card, withdrawals) are kept here, by user id, and mutated by handlers.
 */
class State(val seed: JsonObject) {

    val users: MutableList<JsonObject> = seed.array("users").map { it.asJsonObject }.toMutableList()
    val favourites = perUser("favourites")
    val addresses = perUser("addresses")
    val orders = perUser("orders")
    val withdrawals = perUser("withdrawals")
    val bankCards: MutableMap<String, JsonObject> =
        seed.getAsJsonObject("bank_cards")?.entrySet()?.associate { it.key to it.value.asJsonObject }.orEmpty().toMutableMap()

    /** Files served on GET /files/<name> (uploaded avatars, the update package), and the URL they are served under. */
    val files: MutableMap<String, ByteArray> = HashMap()
    var baseUrl = ""

    fun fileUrl(name: String) = "${baseUrl}${BackendServer.FILES_PATH}/$name"

    fun userByToken(token: String): JsonObject? =
        if (token.isEmpty()) null else users.firstOrNull { it.text("token") == token }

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
