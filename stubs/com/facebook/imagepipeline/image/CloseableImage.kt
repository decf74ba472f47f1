// Replacement of Fresco (com.facebook, served as 2.0.0 but its image pipeline needs libimagepipeline.so, which does not
// load off a device), written from its callers: a decoded image.
package com.facebook.imagepipeline.image

import android.graphics.Bitmap

class CloseableImage internal constructor(val underlyingBitmap: Bitmap)
