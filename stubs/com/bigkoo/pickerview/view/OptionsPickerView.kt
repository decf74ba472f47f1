// Replacement of Android-PickerView (com.bigkoo.pickerview, not served), written from its callers: up to three linked
// wheels (the second and third list the children of the item picked before); confirm reports the three indexes.
package com.bigkoo.pickerview.view

import android.view.View
import android.widget.NumberPicker
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.contrarywind.interfaces.IPickerViewData

class OptionsPickerView<T>(
        options: PickerOptions,
        private val selectListener: OnOptionsSelectListener,
        private val changeListener: OnOptionsSelectChangeListener?,
        private val selectOption: Int
) : BasePickerView(options) {

    private var items1: List<T> = emptyList()
    private var items2: List<List<*>>? = null
    private var items3: List<List<List<*>>>? = null
    private val wheel1 = addWheel { refresh(2) }
    private val wheel2 = addWheel { refresh(3) }
    private val wheel3 = addWheel { refresh(4) }

    fun setPicker(options1Items: List<T>) = setPicker<Any, Any>(options1Items, null, null)

    fun <T2, T3> setPicker(options1Items: List<T>, options2Items: List<List<T2>>?, options3Items: List<List<List<T3>>>?) {
        items1 = options1Items
        items2 = options2Items
        items3 = options3Items
        fill(wheel1, items1)
        if (items1.isNotEmpty()) wheel1.value = selectOption.coerceIn(0, items1.size - 1)
        refresh(2)
    }

    private fun refresh(from: Int) {
        if (from <= 2) fill(wheel2, items2?.getOrNull(wheel1.value))
        if (from <= 3) fill(wheel3, items3?.getOrNull(wheel1.value)?.getOrNull(wheel2.value))
        changeListener?.onOptionsSelectChanged(wheel1.value, wheel2.value, wheel3.value)
    }

    private fun fill(wheel: NumberPicker, items: List<*>?) {
        wheel.visibility = if (items == null) View.GONE else View.VISIBLE
        val texts = items.orEmpty().map { (it as? IPickerViewData)?.pickerViewText ?: it.toString() }
        wheel.displayedValues = null
        wheel.minValue = 0
        wheel.maxValue = (texts.size - 1).coerceAtLeast(0)
        wheel.displayedValues = if (texts.isEmpty()) arrayOf("") else texts.toTypedArray()
        wheel.value = 0
    }

    /** The wheels show the lists as they are now: a list given to setPicker and filled later shows its items. */
    override fun show() {
        val selected = wheel1.value
        fill(wheel1, items1)
        if (items1.isNotEmpty()) wheel1.value = selected.coerceIn(0, items1.size - 1)
        refresh(2)
        super.show()
    }

    override fun onSubmit(v: View) = selectListener.onOptionsSelect(wheel1.value, wheel2.value, wheel3.value, v)
}
