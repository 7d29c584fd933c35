/*
 * Supplies the result pager with two fixed pages, identity first and immigration document second.
 */
package kyc.result

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment
import id.co.alrozo.feature.kyc.ui.stepone.result.immigration.ImmigrationDocumentFragment

class ResultPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Built once per adapter; TabSelectionListener reads this list by tab position to validate
     * pages.
     */
    val fragments: List<Fragment> =
        listOf(IdentityFragment(), ImmigrationDocumentFragment())

    override fun createFragment(position: Int) = fragments[position]
    override fun getItemCount() = fragments.size
}
