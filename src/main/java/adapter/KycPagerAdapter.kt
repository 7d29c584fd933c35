package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The pages of the KYC verification pager (VerifyKycActivity) and their titles, in two parallel
 * lists that the screen fills together, so index i of each is the same page.
 */
class KycPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    @JvmField
    val fragments = arrayListOf<Fragment>()

    @JvmField
    val titles = arrayListOf<String>()

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = titles[position]
}
