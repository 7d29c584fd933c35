/*
 * No-argument callback that asks the home fragment to refresh its activity.
 */
package id.co.alrozo.feature.home.lite.ui

class FragmentRefreshAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke(): Unit {
        fragment.refreshActivity()
    }
}
