// Replacement of Android-PickerView (com.bigkoo.pickerview, not served), written from its callers.
package com.bigkoo.pickerview.builder

import android.content.Context
import com.bigkoo.pickerview.configure.PickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

class OptionsPickerBuilder(context: Context, private val listener: OnOptionsSelectListener) : PickerBuilder<OptionsPickerBuilder>(context) {

    private var changeListener: OnOptionsSelectChangeListener? = null
    private var selectOption = 0

    /**
     * Only preselects the first wheel; the library's overloads also preselect the second and
     * third.
     */
    fun setSelectOptions(option1: Int) = apply { selectOption = option1 }

    fun setOptionsSelectChangeListener(listener: OnOptionsSelectChangeListener) = apply { changeListener = listener }

    fun <T> build() = OptionsPickerView<T>(options, listener, changeListener, selectOption)
}
