// Stand-in for zxing-lite's ViewfinderView: the frame over the camera preview, a plain view here.
package com.king.zxing

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ViewfinderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
