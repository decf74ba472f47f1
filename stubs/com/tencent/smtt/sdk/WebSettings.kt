// Stand-in for Tencent X5's WebSettings: the settings of an X5 WebView, handed on to android.webkit.WebSettings.
package com.tencent.smtt.sdk

/**
 * Every property reads and writes the wrapped system settings. X5's own class uses the X5 core's
 * settings whenever that core is loaded.
 */
class WebSettings internal constructor(private val settings: android.webkit.WebSettings) {
    var javaScriptEnabled: Boolean
        get() = settings.javaScriptEnabled
        set(value) {
            settings.javaScriptEnabled = value
        }
    var useWideViewPort: Boolean
        get() = settings.useWideViewPort
        set(value) {
            settings.useWideViewPort = value
        }
    var loadWithOverviewMode: Boolean
        get() = settings.loadWithOverviewMode
        set(value) {
            settings.loadWithOverviewMode = value
        }
    var builtInZoomControls: Boolean
        get() = settings.builtInZoomControls
        set(value) {
            settings.builtInZoomControls = value
        }
    var displayZoomControls: Boolean
        get() = settings.displayZoomControls
        set(value) {
            settings.displayZoomControls = value
        }
    var domStorageEnabled: Boolean
        get() = settings.domStorageEnabled
        set(value) {
            settings.domStorageEnabled = value
        }
    var loadsImagesAutomatically: Boolean
        get() = settings.loadsImagesAutomatically
        set(value) {
            settings.loadsImagesAutomatically = value
        }
    var defaultTextEncodingName: String?
        get() = settings.defaultTextEncodingName
        set(value) {
            settings.defaultTextEncodingName = value
        }

    fun setSupportZoom(support: Boolean) {
        settings.setSupportZoom(support)
    }
}
