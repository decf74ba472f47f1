package com.cyvilor.cmvip.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.cyvilor.cmvip.R

class ArcImageView : AppCompatImageView {

    private val tag = "ArcImageView"
    val path = Path()

    /**
     * 弧的高度 单位px
     */
    private var arcHeight = 0
    private var bgColor = 0


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Attribute 0 is the arc height in px (default 0), and attribute 1 is the fill color (default
     * opaque white).
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ArcImageView)
        arcHeight = array.getDimensionPixelSize(0, 0)
        bgColor = array.getColor(1, Color.parseColor("#ffffffff"))

        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        // 移动到左上角
        path.moveTo(0f, 0f)
        // 向下移动
        path.lineTo(0f, height.toFloat())
        // 贝塞尔曲线 前2个参数为控制点  后一个点为曲线终点
        path.quadTo(width.toFloat() / 2, height - arcHeight * 2.toFloat(), width.toFloat(), height.toFloat())
        // 向上移动
        path.lineTo(width.toFloat(), 0f)

        path.close()
        // The clip is set before super.onDraw, so both the image and the color stay inside the
        // arc; the color is drawn first, behind the image.
        canvas.clipPath(path)
        canvas.drawColor(bgColor)

        super.onDraw(canvas)
    }

    fun setBgColor(bgColor: Int) {
        this.bgColor = bgColor
        postInvalidate()
    }
}
