// Replacement of Fresco (com.facebook, served as 2.0.0 but its image pipeline needs libimagepipeline.so, which does not
// load off a device), written from its callers: the size of a loaded image.
package com.facebook.imagepipeline.image

class ImageInfo internal constructor(val width: Int, val height: Int)
