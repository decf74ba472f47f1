// Replacement of Fresco (com.facebook, served as 2.0.0 but its image pipeline needs libimagepipeline.so, which does not
// load off a device), written from its callers: the entry points.
package com.facebook.drawee.backends.pipeline

import com.facebook.imagepipeline.core.ImagePipeline

object Fresco {

    private val imagePipeline = ImagePipeline()

    @JvmStatic
    fun newDraweeControllerBuilder() = PipelineDraweeControllerBuilder()

    @JvmStatic
    fun getImagePipeline() = imagePipeline
}
