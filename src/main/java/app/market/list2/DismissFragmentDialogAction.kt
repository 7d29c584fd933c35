/*
 * Resets the fragment's loaded flag, then dismisses its state holder when one is set.
 */
package app.market.list2

import id.co.alrozo.usstock.market.market_list.MarketListFragment

class DismissFragmentDialogAction(private val fragment: MarketListFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.hasLoaded = false
        fragment.stateHolder?.dismiss()
    }
}
