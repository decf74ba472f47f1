/*
 * On click, opens SectionListActivity with the application context taken from the holder's item
 * view. That context is not an activity, so FLAG_ACTIVITY_NEW_TASK must be set.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Intent
import android.view.View
import com.cyvilor.cmvip.module.search.SectionListActivity
import io.github.evnevan.android.adapter.r

/**
 * 点击打开分区列表页
 */
internal class SectionListClickListener(private val holder: r) : View.OnClickListener {

    override fun onClick(it: View?) {
        val itemView = holder.itemView
        val applicationContext = itemView.context.applicationContext
        val intent = Intent(applicationContext, SectionListActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        applicationContext.startActivity(intent)
    }
}
