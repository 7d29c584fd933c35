/*
 * Supplies a ViewPager2 with a fixed set of three pages and builds a new fragment for each
 * position when asked. Positions 0, 1 and 2 map in that order to MarketListDemoFragment,
 * MarketDetailDemoFragment and MiraRoFragment.
 */
package app.demo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import id.co.alrozo.usstock.kyc.ui.demo.market.MarketDetailDemoFragment
import id.co.alrozo.usstock.kyc.ui.demo.market.MarketListDemoFragment
import id.co.alrozo.usstock.kyc.ui.demo.trade.MiraRoFragment

class DemoPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * Must match the branches in createFragment; a larger count would reach the else branch and
     * throw.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> MarketListDemoFragment()
            1 -> MarketDetailDemoFragment()
            2 -> MiraRoFragment()
            else -> throw IllegalStateException("Invalid position $position")
        }
    }
}
