// Stand-in of the app's backend server: the seed's pictures (https://img.example/<path> in seed.json), handed out under
// the stand-in's own address (GET /img/<path>) and served there as plain placeholders, one solid colour each.
package standin.backend

import com.sun.net.httpserver.HttpExchange
import java.awt.Color

object Pictures {

    private const val SEED_HOST = "https://img.example/"
    const val PATH = "/img/"
    private const val SIZE = 400

    /** A reply's text with the seed's picture addresses moved under [baseUrl], where [serve] answers them. */
    fun moved(text: String, baseUrl: String): String = text.replace(SEED_HOST, baseUrl + PATH.removePrefix("/"))

    fun serve(exchange: HttpExchange) {
        try {
            if (exchange.requestMethod != "GET") {
                exchange.sendResponseHeaders(405, -1)
                return
            }
            exchange.answer(200, "image/png", render(exchange.requestURI.path.removePrefix(PATH)))
        } finally {
            exchange.close()
        }
    }

    /** A square PNG of one colour, taken from the picture's [path], so that each picture has its own. */
    private fun render(path: String): ByteArray = Posters.png(SIZE, SIZE) { _, g ->
        g.color = Color(path.hashCode() and 0xFFFFFF)
        g.fillRect(0, 0, SIZE, SIZE)
    }
}
