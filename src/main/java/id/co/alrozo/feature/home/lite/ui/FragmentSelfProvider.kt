/*
 * Producer that returns the same fragment it was built with on every call.
 */
package id.co.alrozo.feature.home.lite.ui

import androidx.fragment.app.Fragment

/**
 * Returns the fragment itself.
 */
class FragmentSelfProvider(private val fragment: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
