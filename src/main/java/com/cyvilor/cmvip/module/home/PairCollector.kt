/*
 * Accumulator that appends each String-Goods pair to the passed mutable list, in the order pairs
 * arrive.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.Goods
import io.reactivex.functions.BiConsumer

internal object PairCollector : BiConsumer<MutableList<Pair<String, Goods>>, Pair<String, Goods>> {

    override fun accept(t1: MutableList<Pair<String, Goods>>, t2: Pair<String, Goods>) {
        t1.add(t2)
    }
}
