/*
 * Shows the remaining time of an order by writing each observed Int into the activity's tvRemark
 * view.
 */
package com.cyvilor.cmvip.module.personal.order

import android.widget.TextView
import androidx.lifecycle.Observer
import com.cyvilor.cmvip.R
import java.text.SimpleDateFormat

internal class RemainingTimeObserver(
    private val activity: OrderDetailActivity,
    private val dateFormat: SimpleDateFormat
) : Observer<Int> {
    /**
     * The Int is passed to SimpleDateFormat.format, which treats a Number as epoch milliseconds.
     */
    override fun onChanged(t: Int?) {
        val tvRemark = activity.findViewById<TextView>(R.id.tvRemark)

        tvRemark.text = "剩余时间: ${dateFormat.format(t)}"
    }
}
