// The names the app's callers also use for classes of the app framework replacement (evnevan-android.md §11, evnevan-libs.md §0):
// each stands for the kept class.
package io.github.evnevan.pineapple

typealias ImageLoaderHolder = ImageLoaderManager
typealias ImageLoaders = ImageLoaderManager
typealias ImageLoader = ImageLoaderManager
typealias o = ImageOptions
typealias ImageLoaderOptions = ImageOptions
typealias Options = ImageOptions
typealias SpacingBuilder = ImageOptions

/** `n.c.a()`: the image loader (a nested spelling, so a real object). */
object n {
    @JvmStatic
    fun getInstance(): ImageLoaderManager = ImageLoaderManager.getInstance()

    object c {
        @JvmStatic
        fun a(): ImageLoaderManager = ImageLoaderManager.getInstance()
    }
}
