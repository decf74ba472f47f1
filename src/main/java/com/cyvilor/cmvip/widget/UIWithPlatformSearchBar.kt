package com.cyvilor.cmvip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.triumen.libui.R

/**
 * The search bar with a platform switch in front of the input: the platform is one flag (1 self-run, 2 Taobao,
 * 4 Pinduoduo, 8 JD), shown by its icon; a change is reported to [onPlatformChangeListener].
 */
class UIWithPlatformSearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    UISearchBar(context, attrs, defStyleAttr) {

    val llSearchPlatformLayout: View by lazy(PlatformLayoutGetter(this))

    val ivPlatform: ImageView by lazy(PlatformIconGetter(this))

    var onPlatformChangeListener: ((Int) -> Unit)? = null

    var platform = 0
        private set

    override fun initView() {
        LayoutInflater.from(context).inflate(R.layout.ui_layout_with_platform_search_bar, this, true)
    }

    fun setPlatform(platform: Int) {
        this.platform = platform
        when (platform) {
            1 -> ivPlatform.setImageResource(R.mipmap.ui_ic_search_ziying)
            2 -> ivPlatform.setImageResource(R.mipmap.ui_ic_search_taobaologo)
            4 -> ivPlatform.setImageResource(R.mipmap.ui_ic_search_pinduoduologo)
            8 -> ivPlatform.setImageResource(R.mipmap.ui_ic_search_jingdong)
        }
        onPlatformChangeListener?.invoke(platform)
    }

    fun setInputHint(hintText: String, textSize: Float) = setHintText(hintText, textSize)

    fun setOnSearchActionListener(notifyChange: Boolean, listener: (Boolean) -> Unit) = setOnSearchListener(notifyChange, listener)
}
