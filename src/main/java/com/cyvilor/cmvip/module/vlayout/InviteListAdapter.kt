/*
 * Binds InviteListItem rows for a MultiTypeAdapter. b() gives the item class and a() the row
 * layout, and the three-argument a() passes the name, the photo (with DefaultImageOptions), the
 * date and a last-row flag to the holder.
 */
package com.cyvilor.cmvip.module.vlayout

import android.content.Context
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.captian.InviteListItem
import io.github.evnevan.android.adapter.q
import io.github.evnevan.android.adapter.r
import io.github.evnevan.pineapple.MiddlewareView
import io.github.evnevan.pineapple.n

class InviteListAdapter(private val context: Context) : io.github.evnevan.android.adapter.MultiTypeAdapter.ItemDelegate<InviteListItem>() {

    /**
     * Resolved on the first bind, then reused for every later row.
     */
    private val imageManger by lazy { n.c.a() }

    override fun b(): Class<InviteListItem> {
        return InviteListItem::class.java
    }

    override fun a(holder: r, data: InviteListItem, position: Int) {
        holder.a(R.id.tvUserName, data.username)

        val image = holder.a(R.id.civHead) as MiddlewareView
        imageManger.a(image, data.photo, DefaultImageOptions)

        holder.a(R.id.tvDate, data.createTime)

        // This is true for every row but the last. With 5 items, only position 4 gets false.
        holder.a(R.id.line, position != itemCount - 1)
    }

    override fun a(): Int = R.layout.item_captain_recommend

    override fun c(): Int = 263
}
