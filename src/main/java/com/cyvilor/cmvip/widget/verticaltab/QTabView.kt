/*
 * A text tab that recolours its text and background whenever its checked flag or its title
 * changes. The title, its text and both colour pairs come from an immutable TabTitle, which is
 * made only through its Builder.
 */
package com.cyvilor.cmvip.widget.verticaltab

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * One tab of a VerticalTabLayout: its title text, with the text and background colours of the checked or unchecked
 * state.
 */
class QTabView(context: Context) : AppCompatTextView(context) {

    private var title: TabTitle? = null

    /**
     * Setting this recolours the tab at once; before a title is set the flag is only stored.
     */
    var isChecked = false
        set(value) {
            field = value
            applyState()
        }

    init {
        gravity = Gravity.CENTER
    }

    /**
     * Returns the tab itself so that creating and titling fit in one expression, as
     * VerticalTabLayout uses it.
     */
    fun setTitle(title: TabTitle): QTabView {
        this.title = title
        text = title.content
        applyState()
        return this
    }

    /**
     * Does nothing until a title exists, since both colour pairs live on it.
     */
    private fun applyState() {
        val title = title ?: return
        setTextColor(if (isChecked) title.checkedTextColor else title.normalTextColor)
        setBackgroundColor(if (isChecked) title.checkedBackgroundColor else title.normalBackgroundColor)
    }

    class TabTitle private constructor(
        val checkedTextColor: Int,
        val normalTextColor: Int,
        val checkedBackgroundColor: Int,
        val normalBackgroundColor: Int,
        val content: String
    ) {

        /**
         * Defaults are opaque black text when checked, grey text otherwise, and a colour of 0,
         * which is transparent, for both backgrounds.
         */
        class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
            private var checkedTextColor = 0xFF000000.toInt()
            private var normalTextColor = 0xFF999999.toInt()
            private var checkedBackgroundColor = 0
            private var normalBackgroundColor = 0
            private var content = ""

            fun setTextColor(checked: Int, normal: Int): Builder = apply {
                checkedTextColor = checked
                normalTextColor = normal
            }

            fun setBackgroundColor(checked: Int, normal: Int): Builder = apply {
                checkedBackgroundColor = checked
                normalBackgroundColor = normal
            }

            /**
             * A null content becomes an empty title.
             */
            fun setContent(content: String?): Builder = apply {
                this.content = content.orEmpty()
            }

            fun build() = TabTitle(checkedTextColor, normalTextColor, checkedBackgroundColor, normalBackgroundColor, content)
        }
    }

    class TabIcon
}
