/*
 * Supplies the four form pages to a ViewPager2, in order: personal, address, relation and
 * financial.
 */
package app.kyc.form2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment
import id.co.alrozo.feature.kyc.ui.steptwo.FinancialFragment
import id.co.alrozo.feature.kyc.ui.steptwo.PersonalFragment
import id.co.alrozo.feature.kyc.ui.steptwo.RelationFragment

class FormPagerAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {
    /**
     * Keep this count in step with createFragment; any position from 3 up falls to the else branch
     * and yields FinancialFragment.
     */
    override fun getItemCount(): Int = 4
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PersonalFragment()
        1 -> AddressFragment()
        2 -> RelationFragment()
        else -> FinancialFragment()
    }
}
