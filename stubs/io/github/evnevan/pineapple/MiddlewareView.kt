// Replacement of io.github.evnevan.pineapple's image view, written from its callers: an ImageView that
// ImageLoaderManager loads into, or that shows what the Fresco controller set on it loads.
package io.github.evnevan.pineapple

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.interfaces.DraweeController

open class MiddlewareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    var controller: DraweeController? = null
        set(value) {
            field = value
            (value as? PipelineDraweeController)?.onAttach(this)
        }
}
