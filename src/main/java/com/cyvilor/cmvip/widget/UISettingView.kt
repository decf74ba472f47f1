/*
 * A settings row that inflates a left label with an optional icon and, depending on the
 * ui_setting_mode attribute, shows a right-hand text, a UISwitchView, or a circular icon area with
 * an arrow. The constructor reads the styled attributes once, applying drawable, bottom line and
 * arrow settings as they are met, then colors and sizes both labels and sets child visibility by
 * mode. Public setters look views up again by id and change one part at a time; the mode cannot be
 * changed after construction.
 */
package com.cyvilor.cmvip.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.triumen.libui.R
import io.github.evnevan.android.ext.ComponentExt as a_2
import io.github.evnevan.android.widget.TextViewPlus

class UISettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Values of ui_setting_mode; any other integer matches no branch below, so the four children
     * keep whatever visibility the layout gives them.
     */
    private val defaultMode = 0
    private val modeSwitch = 1
    private val modeNone = 2
    private val modeIcon = 3

    private var mode = defaultMode
    private var leftText = ""
    private var rightText = ""
    var imageMaxCount = 3

    private var bottomLineVisible = false
    private var arrowRightVisible = false
    private lateinit var leftDrawable: Drawable

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_layout_setting_view, this, true)

        val tvLeftText = findViewById<TextViewPlus>(R.id.tvLeftText)
        val tvRightText = findViewById<TextView>(R.id.tvRightText)

        val ta = resources.obtainAttributes(attrs, R.styleable.UISettingView)
        // Only attributes actually set in XML are visited, so the defaults passed to getBoolean
        // never apply; with no bottom-line or arrow attribute, the line and arrow keep their
        // layout state.
        val len = ta.indexCount
        for (i in 0 until len) {
            val attr = ta.getIndex(i)

            if (attr == R.styleable.UISettingView_ui_setting_mode) {
                mode = ta.getInteger(attr, defaultMode)
            } else if (attr == R.styleable.UISettingView_ui_setting_left_text) {
                leftText = ta.getString(attr).orEmpty()
            } else if (attr == R.styleable.UISettingView_ui_setting_right_text) {
                rightText = ta.getString(attr).orEmpty()
            } else if (attr == R.styleable.UISettingView_ui_setting_drawable_left) {
                // leftDrawable is assigned only here; when the attribute is missing, reading the
                // lateinit field throws.
                leftDrawable = ta.getDrawable(attr)
                setLeftDrawable(leftDrawable)
            } else if (attr == R.styleable.UISettingView_ui_setting_visibility_bottom_line) {
                bottomLineVisible = ta.getBoolean(attr, true)
                setBottomLineVisible(bottomLineVisible)
            } else if (attr == R.styleable.UISettingView_ui_setting_visibility_arrow_right) {
                arrowRightVisible = ta.getBoolean(attr, true)
                setArrowRightVisible(arrowRightVisible)
            }
        }

        val color = ContextCompat.getColor(context, R.color.ui_undefined_333333)
        tvLeftText.setTextColor(ta.getColor(R.styleable.UISettingView_ui_setting_left_text_color, color))
        // Sizes are read as pixel dimensions and applied with COMPLEX_UNIT_PX so the value is not
        // scaled a second time; the fallback is a_2.b(16) truncated to Int.
        tvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.UISettingView_ui_setting_left_text_size, a_2.b(16).toInt()).toFloat())
        tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.UISettingView_ui_setting_right_text_size, a_2.b(16).toInt()).toFloat())
        tvRightText.setTextColor(ta.getColor(R.styleable.UISettingView_ui_setting_right_text_color, color))
        ta.recycle()
        val switchView = findViewById<UISwitchView>(R.id.svSwitchView)
        val circleLayout = findViewById<RelativeLayout>(R.id.circleIconLayout)
        val arrowIv = findViewById<ImageView>(R.id.iv_right)
        tvLeftText.text = leftText
        // defaultMode is the only branch that writes rightText into the right label.
        if (mode == defaultMode) {
            tvRightText.text = rightText
            switchView.visibility = View.GONE
            tvRightText.visibility = View.VISIBLE
            circleLayout.visibility = View.GONE
            arrowIv.visibility = View.GONE
        } else if (mode == modeSwitch) {
            switchView.visibility = View.VISIBLE
            tvRightText.visibility = View.GONE
            circleLayout.visibility = View.GONE
            arrowIv.visibility = View.GONE
        } else if (mode == modeNone) {
            switchView.visibility = View.GONE
            tvRightText.visibility = View.GONE
            arrowIv.visibility = View.GONE
            circleLayout.visibility = View.GONE
        } else if (mode == modeIcon) {
            switchView.visibility = View.GONE
            tvRightText.visibility = View.GONE
            circleLayout.visibility = View.VISIBLE
            arrowIv.visibility = View.VISIBLE
        }
    }

    private fun setBottomLineVisible(visible: Boolean) {
        val lineView = findViewById<View>(R.id.line)
        if (visible) {
            lineView.visibility = View.VISIBLE
        } else {
            lineView.visibility = View.GONE
        }
    }

    fun setLeftText(leftText: String) {
        val tvLeftText = findViewById<TextViewPlus>(R.id.tvLeftText)
        tvLeftText.text = (leftText)
    }


    fun setRightText(rightText: String) {
        val tvRightText = findViewById<TextView>(R.id.tvRightText)
        tvRightText.text = (rightText)
    }

    fun setRightTextColor(@ColorRes colorRes: Int) {
        val tvLeftText = findViewById<TextViewPlus>(R.id.tvRightText)
        tvLeftText.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setRightTextMargin(dimen: Int) {
        val tvLeftText = findViewById<TextViewPlus>(R.id.tvLeftText)
        val layoutParam = tvLeftText.layoutParams as ConstraintLayout.LayoutParams
        // Reassigning layoutParams is what makes the view lay out again with the new margin.
        layoutParam.rightMargin = a_2.a(dimen)
        tvLeftText.layoutParams = layoutParam
    }

    fun setSwitch(isSwitchOn: Boolean) {
        val switchView = findViewById<UISwitchView>(R.id.svSwitchView)
        switchView.animateToState(isSwitchOn)
    }

    fun setSwitchListener(listener: UISwitchView.OnStateChangedListener) {
        val switchView = findViewById<UISwitchView>(R.id.svSwitchView)
        switchView.setOnStateChangedListener(listener)
    }

    /**
     * Looks the right label up on every read, so the same TextView is returned as setRightText
     * changes its text.
     */
    val secondTextView: TextView
        get() = findViewById(R.id.tvRightText)

    var isArrowRightVisible: Boolean
        get() = arrowRightVisible
        /**
         * The JVM name avoids a clash with setArrowRightVisible(Boolean), which this setter's
         * default name would duplicate; the field is kept in step with the drawable.
         */
        @JvmName("arrowRightVisibleValue") set(value) {
            arrowRightVisible = value
            setArrowRightVisible(value)
        }

    /**
     * 是否显示向右的箭头
     */
    fun setArrowRightVisible(visible: Boolean) {
        val tvRightView = findViewById<TextViewPlus>(R.id.tvRightText)
        if (visible) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ui_ic_right_arrow)!!
            // setCompoundDrawables draws with the bounds already set, so the drawable gets a
            // square of a_2.a(14) on each side; the else branch clears all four sides.
            val arrowSize = a_2.a(14)
            drawable.setBounds(0, 0, arrowSize, arrowSize)
            tvRightView.setCompoundDrawables(null, null, drawable, null)
        } else {
            tvRightView.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * 设置左边图片
     */
    fun setLeftDrawable(drawable: Drawable, marginRightDp: Int = 16, leftIconSize: Int = 26) {
        val tvLeftText = findViewById<TextViewPlus>(R.id.tvLeftText)
        val ivLeft = findViewById<ImageView>(R.id.ivLeft)
        ivLeft.visibility = View.VISIBLE
        ivLeft.setImageDrawable(drawable)

        val layoutParam = tvLeftText.layoutParams as ConstraintLayout.LayoutParams

        val marginRightPx = a_2.a(marginRightDp)
        // The value passed as marginRightDp goes through a_2.a into the left margin of tvLeftText,
        // and the top, right and bottom margins are reset to 0; with the defaults this is
        // a_2.a(16).
        layoutParam.setMargins(marginRightPx, 0, 0, 0)
    }
}
