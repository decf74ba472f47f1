/*
 * A message block with a title, content text and a left icon, inflated into this ConstraintLayout.
 * Every constructor path ends in the three-argument one, which inflates the layout and applies any
 * XML attributes. Title and content go through the public setters, so XML values and code take the
 * same path. The icon is only settable from XML.
 */
package com.cyvilor.cmvip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.triumen.libui.R

class UIMessageView : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttrs: Int
    ) : super(context, attributeSet, defStyleAttrs) {

        LayoutInflater.from(context).inflate(R.layout.ui_layout_message, this, true)

        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tvContent = findViewById<TextView>(R.id.tvContent)
        val icon = findViewById<AppCompatImageView>(R.id.icon)

        // Walks only the attributes actually present, matching each styleable index to the title,
        // the content or the icon drawable.
        val typeArray = context.resources.obtainAttributes(attributeSet, R.styleable.UIMessageView)
        val indexCount = typeArray.indexCount
        for (index in 0 until indexCount) {
            val arrayIndex = typeArray.getIndex(index)
            if (arrayIndex == R.styleable.UIMessageView_ui_message_title) {
                setTitleText(typeArray.getString(arrayIndex))
            } else if (arrayIndex == R.styleable.UIMessageView_ui_message_content) {
                setContentText(typeArray.getString(arrayIndex))
            }else if (arrayIndex == R.styleable.UIMessageView_ui_message_left_icon) {
                icon.setImageDrawable(typeArray.getDrawable(arrayIndex))
            }
        }
        // Recycled after use so the attribute array is released.
        typeArray.recycle()
    }

    /**
     * Looks up the title view by id on each call, so it only works once the layout is inflated.
     */
    fun setTitleText(text : String){
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = text
    }

    /**
     * Looks up the content view by id on each call, like setTitleText.
     */
    fun setContentText(text : String){
        val tvContent = findViewById<TextView>(R.id.tvContent)
        tvContent.text = text
    }

}
