/*
 * Shows a bundled HTML poster in a WebView, with JavaScript and DOM storage turned on. The apply
 * button sits below the page, and its click goes to the shared PosterClickListener object. Setup
 * runs in initVariables: the settings come first, then the page load, then the click listener.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.b_2

@StatusColor(
        value = R.color.ui_colorWhite,
        isTrans = true,
        isDarkMode = true,
        isFitSystem = true
)
class ApplyCaptainPosterActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    override fun getResId(): Int {
       return R.layout.activity_captain_poster
    }

    private val titleBar by b_2<UITitleBar>(R.id.titleBar)
    private val webView by b_2<WebView>(R.id.webView)
    private val tvApplyCaptain by b_2<TextView>(R.id.tvApplyCaptain)

    /**
     * Fits wide pages to the screen width, keeps zoom off both by gesture and by controls, and
     * uses the default cache.
     */
    private fun setUpWebViewDefaults(webView: WebView){
        val settings = webView.settings
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.javaScriptEnabled = true

        // Enable responsive layout
        settings.useWideViewPort = true
        // Zoom out if the content width is greater than the width of the viewport
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.domStorageEnabled = true

        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"

        // With a plain client, links open inside this WebView instead of being handed to an
        // external browser.
        webView.webViewClient = WebViewClient()
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        setUpWebViewDefaults(webView)
        // The page is read from the app's assets folder, not from the network.
        webView.loadUrl("file:///android_asset/www/application_leader/index.html")

        tvApplyCaptain.setOnClickListener(PosterClickListener)
    }
}
