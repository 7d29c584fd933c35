/*
 * Returns the same wrapped fragment on every call, as a deferred supplier.
 */
package id.co.alrozo.feature.home.pro.ui

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
