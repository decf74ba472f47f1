// Stand-in for AMap's MapView (Gaode map SDK): a plain view in place of the map renderer, holding the AMap state.
package com.amap.api.maps

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val map = AMap()

    init {
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE))
    }

    fun onCreate(savedInstanceState: Bundle?) {
        map.onLoaded()
    }

    fun onResume() {
    }

    fun onPause() {
    }

    fun onDestroy() {
    }

    fun onSaveInstanceState(outState: Bundle?) {
    }
}
