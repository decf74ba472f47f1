/*
 * Shows a vertical list in layoutRecycle built from a local list of strings. initVariables appends
 * six fixed strings to items, wraps items in a ScoreAdapter and sets it on the list with a
 * vertical, non-reversed LinearLayoutManager.
 */
package com.cyvilor.cmvip.module.personal

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.b_2

class ScoreActivity : AbstractActivity<ViewDataBinding>() {

    /**
     * Each delegate is created with one view id from R.id, and the matching getter below passes
     * this activity and the property reference to its a.
     */
    private val scoreTitleDelegate = b_2<TextView>(R.id.score_title)
    private val creditIconDelegate = b_2<TextView>(R.id.credit_icon)
    private val scoreDelegate = b_2<TextView>(R.id.score)
    private val tvExpBgDelegate = b_2<TextView>(R.id.tvExpBg)
    private val tvExp1Delegate = b_2<TextView>(R.id.tvExp1)
    private val tvExp2Delegate = b_2<TextView>(R.id.tvExp2)
    private val tvExp3Delegate = b_2<TextView>(R.id.tvExp3)
    private val tvSoreBgDelegate = b_2<TextView>(R.id.tvSoreBg)
    private val tvSoreRecordDelegate = b_2<TextView>(R.id.tvSoreRecord)
    private val tvSoreRecordExpDelegate = b_2<TextView>(R.id.tvSoreRecordExp)
    private val layoutRecycleDelegate = b_2<RecyclerView>(R.id.layout_recycle)

    private val scoreTitle: TextView
        get() = scoreTitleDelegate.a(this, ::scoreTitle)
    private val creditIcon: TextView
        get() = creditIconDelegate.a(this, ::creditIcon)
    private val score: TextView
        get() = scoreDelegate.a(this, ::score)
    private val tvExpBg: TextView
        get() = tvExpBgDelegate.a(this, ::tvExpBg)
    private val tvExp1: TextView
        get() = tvExp1Delegate.a(this, ::tvExp1)
    private val tvExp2: TextView
        get() = tvExp2Delegate.a(this, ::tvExp2)
    private val tvExp3: TextView
        get() = tvExp3Delegate.a(this, ::tvExp3)
    private val tvSoreBg: TextView
        get() = tvSoreBgDelegate.a(this, ::tvSoreBg)
    private val tvSoreRecord: TextView
        get() = tvSoreRecordDelegate.a(this, ::tvSoreRecord)
    private val tvSoreRecordExp: TextView
        get() = tvSoreRecordExpDelegate.a(this, ::tvSoreRecordExp)
    private val layoutRecycle: RecyclerView
        get() = layoutRecycleDelegate.a(this, ::layoutRecycle)

    /**
     * This is lateinit and assigned only in initVariables, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ScoreAdapter

    /**
     * Filled in initVariables before ScoreAdapter is created, and passed to it as this same list
     * object.
     */
    private val items = ArrayList<String>()

    override fun getResId(): Int
        {
            return R.layout.activity_score
        }

    override fun initVariables(savedInstanceState: Bundle?) {
        // Entries are appended in this order, so items holds six strings when ScoreAdapter is
        // constructed.
        items.add("123")
        items.add("456")
        items.add("789456")
        items.add("35131231")
        items.add("515631")
        items.add("231212348")

        adapter = ScoreAdapter(this,items)
        layoutRecycle.adapter = adapter
        // Setting the adapter before the layout manager is allowed; RecyclerView does not lay out
        // children until it has a layout manager.
        layoutRecycle.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
    }

}
