package com.cyvilor.cmvip.module.common.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import io.github.evnevan.android.core.AbstractSwipeBackActivity

/** A titled page showing one long tutorial from the assets ("assets_res_id" holds its file:///android_asset URL). */
class ScrollImageViewActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    override fun getResId(): Int = R.layout.activity_scroll_image_view

    override fun initVariables(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("title")
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        intent.getStringExtra("assets_res_id")?.let { findViewById<WebView>(R.id.webView).loadUrl(it) }
    }
}
