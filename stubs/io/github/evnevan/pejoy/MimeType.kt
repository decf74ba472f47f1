// Replacement of io.github.evnevan.pejoy (image picker), written from its callers: the image types a picker offers.
package io.github.evnevan.pejoy

enum class MimeType(val mimeType: String) {
    JPEG("image/jpeg"), PNG("image/png"), BMP("image/bmp"), WEBP("image/webp")
}
