// Replacement of Fresco (com.facebook, served as 2.0.0 but its image pipeline needs libimagepipeline.so, which does not
// load off a device), written from its callers: what a view shows; its animatable is the shown drawable when that animates.
package com.facebook.drawee.interfaces

import android.graphics.drawable.Animatable

interface DraweeController {
    val animatable: Animatable?
}
