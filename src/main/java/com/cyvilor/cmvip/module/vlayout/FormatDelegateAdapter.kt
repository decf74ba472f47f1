/*
 * Builds a picker where each format is one row showing its name and a flow-laid list of value
 * buttons backed by a FormatValueAdapter. A button click goes through PropertyClickListener, which
 * toggles the value's state and selectedValues and then calls the row's onValueSelected. That
 * callback stores the choice and runs refreshStates. refreshStates compares each sku's JSON
 * properties with the selection, marks values in the other rows as selectable or disabled, and
 * passes a fully matching sku to the listener from setOnSelectedListener. State lives on the
 * shared FormatValue objects, and the rows only redraw from it.
 */
package com.cyvilor.cmvip.module.vlayout

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSON
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.home.RespSelfGoodsDetail.Format
import com.cyvilor.cmvip.data.entity.home.RespSelfGoodsDetail.Sku
import com.cyvilor.cmvip.module.vlayout.manager.FlowLayoutManager
import io.github.evnevan.android.adapter.r

class FormatDelegateAdapter(
        private val formats: List<Format>,
        private val skus: List<Sku>
):DelegateAdapter.Adapter<r>(){

    /**
     * Maps format id to chosen value id and is written by PropertyClickListener; because it is
     * keyed by format id, it holds at most one value per format.
     */
    val selectedValues = hashMapOf<String,String>()

    /**
     * Holds the last clicked format and value so that rows bound later can replay refreshStates.
     */
    private var selectedId: String? = null
    private var selectedValue: Format.FormatValue? = null

    private var skuListener:((sku:Sku) -> Unit)? = null

    /**
     * Holds the row adapters that refreshStates walks; one is appended on every bind, so a row
     * that is bound again adds another entry.
     */
    private val adapters = arrayListOf<FormatValueAdapter>()

    fun setOnSelectedListener(l:((sku:Sku)-> Unit)?){
        this.skuListener = l
    }

    /**
     * Sets every value back to state 0, disabled ones included, and redraws each row;
     * selectedValues, selectedId and selectedValue are left as they are.
     */
    fun resetStates(){
        adapters.forEach { adapter ->
            adapter.format.values.onEach {
                it.state = 0
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return formats.size
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): r {
        // The view is inflated without a parent, so the root's XML layout params are dropped and
        // full-width, wrap-height params are set here instead.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_property_layout, null)
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return r(view)
    }

    override fun onBindViewHolder(holder: r, position: Int) {
        val name = holder.a(R.id.format_name) as TextView
        val rv_format_value = holder.a(R.id.rv_format_value) as RecyclerView
        name.text = formats[position].name
        val recyclerManager = FlowLayoutManager()
        val adapter = FormatValueAdapter(this, formats[position])
        // The adapter is registered before the replay below so that the new row is included when
        // the last selection is applied again.
        adapters.add(adapter)
        rv_format_value.layoutManager = recyclerManager
        rv_format_value.adapter = adapter
        if (!TextUtils.isEmpty(selectedId) && selectedValue != null) {
            refreshStates(selectedId!!, selectedValue!!)
        }

        // The callback is set after the replay; it records the click and recomputes the states of
        // all rows.
        adapter.onValueSelected = { formatId, formatValue ->
            selectedId = formatId
            selectedValue = formatValue
            refreshStates(formatId, formatValue)
        }
    }

    // Recomputes the states of the other formats' values against the skus.
    // States: 0 = default, 1 = selected, 2 = disabled.
    private fun refreshStates(formatId: String, formatValue: Format.FormatValue) {
        // The lit label lets return@lit skip only the current adapter, like continue.
        adapters.forEach lit@{ adapter ->
            if (formatId == adapter.format.id
                    && formatValue.state == 1) {
                adapter.notifyDataSetChanged()
                // With a single format, the clicked value alone identifies a sku, so each sku
                // whose properties map formatId to that value is reported.
                if (formats.size == 1) {
                    skus.forEach { sku ->
                        val json = JSON.parseObject(sku.properties.toString())
                        if (formatValue.id == json.get(formatId)) {
                            skuListener?.invoke(sku)
                        }
                    }
                }
                return@lit
            }

            // Other rows, and the clicked row after a deselect, test each candidate against every
            // sku.
            adapter.format.values.onEach { candidate ->
                var match = 1
                for (sku in skus) {
                    val json = JSON.parseObject(sku.properties.toString())
                    if (formatValue.state == 1) {
                        if (formatValue.id == json.getString(formatId)
                                && candidate.id == json.get(adapter.format.id)) {
                            // When other selections exist, the sku is reported only if it matches
                            // every entry of selectedValues; in that case a disabled candidate
                            // returns to 0 and a selected one stays 1.
                            if (selectedValues.size > 0) {
                                var matchCount = 0
                                for ((key, value) in selectedValues) {
                                    if (value == json.get(key)) {
                                        matchCount++
                                        if (matchCount == selectedValues.size) {
                                            candidate.state = if (candidate.state == 1) 1 else 0
                                            skuListener?.invoke(sku)
                                        }
                                    }
                                }
                                // Only the first sku that pairs the two values is examined,
                                // whether or not it matched every selection.
                                break
                            }
                            val state = candidate.state
                            candidate.state = if(state == 1) 1 else 0
                            break
                        }
                        // no sku combines this value with the selected one
                        if (match == skus.size) {
                            candidate.state = 2
                        }
                        match++
                    } else {
                        // After a deselect, a candidate is re-enabled only if it is one of the
                        // remaining selected values and the sku carries it; with no selections
                        // left, each candidate returns to 0 unless it is selected.
                        if (selectedValues.size > 0) {
                            var matchCount = 0
                            for ((key, value) in selectedValues) {
                                if (value == candidate.id && value == json.get(key)) {
                                    matchCount++
                                    if (matchCount == selectedValues.size) {
                                        candidate.state = if(candidate.state == 1) 1 else 0
                                    }
                                }
                            }
                        } else {
                            val state = candidate.state
                            candidate.state = if(state == 1) 1 else 0
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    class FormatValueAdapter(
            internal val owner: FormatDelegateAdapter,
            val format: Format
    ) : RecyclerView.Adapter<FormatValueAdapter.ValueViewHolder>() {

        internal val formatId = format.id
        internal var selectedValue: Format.FormatValue? = null
        var onValueSelected: ((String, Format.FormatValue) -> Unit)? = null

        /**
         * Two row adapters are equal when they wrap equal formats.
         */
        override fun equals(other: Any?): Boolean {
            return format == (other as FormatValueAdapter).format
        }

        override fun getItemCount(): Int {
            return format.values.size
        }

        /**
         * Combines the format, its id, the last selected value and the callback with the usual 31
         * multiplier; null members add 0.
         */
        override fun hashCode(): Int {
            var result = format.hashCode()
            result = 31 * result + formatId.hashCode()
            result = 31 * result + (selectedValue?.hashCode() ?: 0)
            result = 31 * result + (onValueSelected?.hashCode() ?: 0)
            return result
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueViewHolder {
            return ValueViewHolder(LayoutInflater.from((parent.context.applicationContext)).inflate(R.layout.item_property_value, null))
        }

        override fun onBindViewHolder(holder: ValueViewHolder, position: Int) {
            val value = format.values[position]
            holder.valueButton.text = value.value
            // State 2 disables the button; otherwise the button is enabled and shown as selected
            // only for state 1.
            if (value.state == 2) {
                holder.valueButton.isEnabled = false
            } else {
                holder.valueButton.isEnabled = true
                holder.valueButton.isSelected = (value.state == 1)
            }
            // A new listener on each bind ties the button to this value and this row.
            holder.valueButton.setOnClickListener(PropertyClickListener(this, value))
        }

        inner class ValueViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
            val valueButton: Button = itemview.findViewById(R.id.txtValue)
        }
    }
}
