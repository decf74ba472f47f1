/*
 * Inflates its layout into itself, finds the back button, title, right text and right container,
 * and reads the title and right text from its styleable attributes; the setters then change those
 * views directly. Two setters put listeners on the right text, and whichever is called last wins:
 * setRightClickListener forwards text clicks to the container, while setReghtTextClickListener
 * replaces that forwarding.
 */
package com.cyvilor.cmvip.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.cyvilor.cmvip.R

/**
 * A screen's title bar: back button (goes back in its Activity), centred title, a right text and a right container.
 */
class UITitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val ivBack: ImageView
    private val tvTitle: TextView
    private val tvRightText: TextView
    private val flRightContainer: FrameLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_layout_title_bar, this, true)
        ivBack = findViewById(R.id.ivBack)
        tvTitle = findViewById(R.id.tvTitle)
        tvRightText = findViewById(R.id.tvRightText)
        flRightContainer = findViewById(R.id.flRightContainer)
        ivBack.setOnClickListener(UITitleBarBackListener(context))
        // obtainAttributes reads the attributes without theme or default style; an attribute left
        // out gives null, which leaves the text empty.
        val ta = resources.obtainAttributes(attrs, R.styleable.UITitleBar)
        tvTitle.text = ta.getString(R.styleable.UITitleBar_ui_title_text)
        tvRightText.text = ta.getString(R.styleable.UITitleBar_ui_title_right_text)
        ta.recycle()
    }

    fun setTitle(title: CharSequence?) {
        tvTitle.text = title
    }

    fun setLeftBackTint(color: Int) {
        ImageViewCompat.setImageTintList(ivBack, ColorStateList.valueOf(color))
    }

    fun setRightText(text: CharSequence?) {
        tvRightText.text = text
    }

    /**
     * Takes a colour resource id, unlike setLeftBackTint which takes a colour value.
     */
    fun setRightTextColor(colorRes: Int) {
        tvRightText.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    /** Whether the right text takes clicks. */
    @set:JvmName("rightTextClickAble")
    var rightTextClickAble: Boolean
        get() = tvRightText.isEnabled
        set(value) {
            // Disabling the text makes it ignore taps while keeping its listener set.
            tvRightText.isEnabled = value
        }

    fun setRightTextClickAble(clickAble: Boolean) {
        rightTextClickAble = clickAble
    }

    /** Clicks on the right text or the right container; the text passes its click on to the container. */
    fun setRightClickListener(listener: View.OnClickListener?) {
        // Forwarding through performClick means the listener here gets the container as the
        // clicked view, even for a tap on the text.
        tvRightText.setOnClickListener { flRightContainer.performClick() }
        flRightContainer.setOnClickListener(listener)
    }

    fun setReghtTextClickListener(listener: View.OnClickListener?) {
        tvRightText.setOnClickListener(listener)
    }
}
