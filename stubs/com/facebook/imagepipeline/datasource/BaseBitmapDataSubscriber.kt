// Replacement of Fresco (com.facebook, served as 2.0.0 but its image pipeline needs libimagepipeline.so, which does not
// load off a device), written from its callers: a subscriber that receives the decoded bitmap, or the failed data source.
package com.facebook.imagepipeline.datasource

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.imagepipeline.image.CloseableImage

abstract class BaseBitmapDataSubscriber : DataSubscriber<CloseableReference<CloseableImage>> {

    override fun onNewResult(dataSource: DataSource<CloseableReference<CloseableImage>>) =
            onNewResultImpl(dataSource.result?.get()?.underlyingBitmap)

    override fun onFailure(dataSource: DataSource<CloseableReference<CloseableImage>>) = onFailureImpl(dataSource)

    protected abstract fun onNewResultImpl(bitmap: Bitmap?)

    protected abstract fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>)
}
