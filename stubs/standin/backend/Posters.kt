// Stand-in of the app's backend server: the share poster of a good (GET /poster/<goods_id>.png), a PNG with the good's
// QR code, as the backend's share_qrimg endpoints hand out.
package standin.backend

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.sun.net.httpserver.HttpExchange
import java.awt.Color
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object Posters {

    private const val WIDTH = 600
    private const val HEIGHT = 900
    private const val QR_SIZE = 300

    fun serve(state: State, exchange: HttpExchange) {
        try {
            val id = exchange.requestURI.path.removePrefix("/poster/").removeSuffix(".png")
            val good = try {
                synchronized(state) { good(state, id) }
            } catch (e: Refusal) {
                null
            }
            if (exchange.requestMethod != "GET" || good == null) {
                exchange.sendResponseHeaders(404, -1)
                return
            }
            exchange.answer(200, "image/png", render(shareLink(good.text("goods_id"))))
        } finally {
            exchange.close()
        }
    }

    /** A white poster: the good's picture area (a plain block) on top, the QR code of [link] below it. */
    fun render(link: String): ByteArray = png(WIDTH, HEIGHT) { image, g ->
        g.color = Color.WHITE
        g.fillRect(0, 0, WIDTH, HEIGHT)
        g.color = Color(0xFF, 0xE0, 0xB2)
        g.fillRect(40, 40, WIDTH - 80, 460)
        val matrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, mapOf(EncodeHintType.MARGIN to 1))
        val left = (WIDTH - QR_SIZE) / 2
        val top = HEIGHT - QR_SIZE - 50
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            image.setRGB(left + x, top + y, if (matrix.get(x, y)) 0x000000 else 0xFFFFFF)
        }
    }

    /** A PNG of [width] × [height] that [draw] paints. */
    fun png(width: Int, height: Int, draw: (BufferedImage, Graphics2D) -> Unit): ByteArray {
        System.setProperty("java.awt.headless", "true")
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        draw(image, g)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
