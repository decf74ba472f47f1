/*
 * A search bar that inflates a text field, a delete button and a cancel label, then routes user
 * actions to one callback. The keyboard's search action, a tap on delete and, optionally, every
 * text change each call the listener stored by setOnSearchListener, always with true. The cancel
 * label can be hidden with the ui_cancel_visible attribute and gets its own click listener.
 */
package com.cyvilor.cmvip.widget

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.triumen.libui.R

open class UISearchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val edInput: EditText by lazy { findViewById<EditText>(R.id.etInput) }
    val ibDelete: ImageButton by lazy { findViewById<ImageButton>(R.id.ibDelete) }
    val tvCancel: TextView by lazy { findViewById<TextView>(R.id.tvCancel) }
    val etInput: EditText by lazy { findViewById<EditText>(R.id.etInput) }
    internal var searchListener: ((Boolean) -> Unit)? = null
    private var notifyOnChange = false

    init {
        initView()
        val ta = resources.obtainAttributes(attrs, R.styleable.UISearchBar)
        val isCancelVisible = ta.getBoolean(R.styleable.UISearchBar_ui_cancel_visible, true)
        ta.recycle()
        if (!isCancelVisible) {
            tvCancel.visibility = View.GONE
        }

        // Only IME_ACTION_SEARCH is consumed; returning false for other actions lets the field
        // handle them as usual.
        edInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchListener?.invoke(true)
                true
            } else false
        }
        ibDelete.setOnClickListener {
            edInput.setText("")
            // When notifyOnChange is set, the setText above already reaches the listener through
            // the TextWatcher, so it is skipped here to avoid a second call.
            if (!notifyOnChange) searchListener?.invoke(true)
        }
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun setOnCancelListener(onClickListener: View.OnClickListener) {
        tvCancel.setOnClickListener(onClickListener)
    }

    /**
     * Open so subclasses can inflate a different layout; it runs from init before the lookups, so
     * any replacement layout must contain the same view ids.
     */
    open fun initView() {
        LayoutInflater.from(context).inflate(R.layout.ui_layout_search_bar, this, true)
    }

    fun setOnSearchListener(notifyChange: Boolean, onEditTextSearchListener: (Boolean) -> Unit) {
        this.searchListener = onEditTextSearchListener
        this.notifyOnChange = notifyChange
        // Each call adds another watcher without removing earlier ones; the delete button's
        // visibility only starts following the text once this has been called.
        edInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /* no-op */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (notifyChange) {
                    onEditTextSearchListener.invoke(true)
                }

                if (s == null) return

                if (s.isEmpty()) {
                    ibDelete.visibility = View.GONE
                } else {
                    ibDelete.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                /* no-op */
            }
        })
    }

    /**
     * JvmName keeps the property accessors from clashing on the JVM with getInputText() and
     * setInputText(), which have the same signatures.
     */
    @get:JvmName("inputTextValue")
    @set:JvmName("inputTextValue")
    var inputText: String
        get() = getInputText()
        set(value) = setInputText(value)

    fun setSearchAction(notifyChange: Boolean, listener: (Boolean) -> Unit) = setOnSearchListener(notifyChange, listener)

    fun getInputText(): String {
        return edInput.text.toString()
    }

    fun setInputText(keyword: String) {
        edInput.setText(keyword)
    }

    fun setHintText(hintText: String, textSize: Float) {
        val ss = SpannableString(hintText)
        // false means the size is in pixels; a textSize of 14.7 is truncated to 14 px, and the
        // span covers the whole hint so only the hint text is sized.
        val ass = AbsoluteSizeSpan(textSize.toInt(), false)
        ss.setSpan(ass, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val spanString = SpannedString(ss)
        edInput.hint = spanString
    }

    fun setInputHintTextColor(@ColorInt hintTextColor: Int) {
        edInput.setHintTextColor(hintTextColor)
    }
}
