// Replacement of io.github.evnevan.pineapple's image view, written from its callers: a plain ImageView that
// ImageLoaderManager loads into.
package io.github.evnevan.pineapple

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class MiddlewareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
