/*
 * Bound as the Function0 retry action of the page state layout; invoking it repeats the fragment's
 * c()-then-onLoad reload sequence.
 */
package com.cyvilor.cmvip.module.personal.income

internal class IncomeListRetryAction(private val fragment: IncomeListFragment) : Function0<Unit> {

    fun reloadData() {
        fragment.creator.b().b().apply {
            c()
        }
        fragment.onLoad(fragment.creator.b(), fragment.creator.b().b())
    }

    override fun invoke() {
        reloadData()
    }

}
