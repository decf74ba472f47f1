// Stand-in of the app's backend server: the seed's pictures (https://img.example/<path> in seed.json), handed out under
// the stand-in's own address (GET /img/<path>) and served there as plain placeholders, one solid colour each.
package standin.backend

import com.sun.net.httpserver.HttpExchange
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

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
            val png = render(exchange.requestURI.path.removePrefix(PATH))
            exchange.responseHeaders.add("Content-Type", "image/png")
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.write(png)
        } finally {
            exchange.close()
        }
    }

    /** A square PNG of one colour, taken from the picture's [path], so that each picture has its own. */
    private fun render(path: String): ByteArray {
        System.setProperty("java.awt.headless", "true")
        val image = BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(path.hashCode() and 0xFFFFFF)
        g.fillRect(0, 0, SIZE, SIZE)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
