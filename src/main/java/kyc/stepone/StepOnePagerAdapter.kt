/*
 * Supplies exactly two pages to a ViewPager2. Position 0 builds a NationalityFragment and any
 * other position a ResultFragment. StepOneDoneObserver switches between them.
 */
package kyc.stepone

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import id.co.alrozo.feature.kyc.ui.stepone.nationality.NationalityFragment
import id.co.alrozo.feature.kyc.ui.stepone.result.ResultFragment

class StepOnePagerAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) NationalityFragment() else ResultFragment()
    }

    override fun getItemCount(): Int = 2
}
