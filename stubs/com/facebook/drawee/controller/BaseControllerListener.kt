// Replacement of Fresco (com.facebook, served as 2.0.0 but its image pipeline needs libimagepipeline.so, which does not
// load off a device), written from its callers: told when a controller has set its final image.
package com.facebook.drawee.controller

import android.graphics.drawable.Animatable

open class BaseControllerListener<INFO> {
    open fun onFinalImageSet(id: String?, imageInfo: INFO?, animatable: Animatable?) {}
}
