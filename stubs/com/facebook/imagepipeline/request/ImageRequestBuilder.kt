// Replacement of Fresco (com.facebook, served as 2.0.0 but its image pipeline needs libimagepipeline.so, which does not
// load off a device), written from its callers: an image request for a URI.
package com.facebook.imagepipeline.request

import android.net.Uri

class ImageRequest internal constructor(val sourceUri: Uri, val progressiveRenderingEnabled: Boolean)

class ImageRequestBuilder private constructor(private val uri: Uri) {

    companion object {
        @JvmStatic
        fun newBuilderWithSource(uri: Uri) = ImageRequestBuilder(uri)
    }

    private var progressive = false

    fun setProgressiveRenderingEnabled(enabled: Boolean) = apply { progressive = enabled }

    fun build() = ImageRequest(uri, progressive)
}
