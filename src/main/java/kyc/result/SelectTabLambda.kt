/*
 * Selects the tab at the given index in the fragment's tab layout; an index with no tab is
 * ignored.
 */
package kyc.result

import id.co.alrozo.feature.kyc.ui.stepone.result.ResultFragment
import ui.binding4.TabPagerBinding

class SelectTabLambda(private val fragment: ResultFragment) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        (fragment.binding as TabPagerBinding).tabLayout.getTabAt(p1)?.select()
    }
}
