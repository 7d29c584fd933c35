/*
 * Action that calls the home fragment's refreshActivity each time it runs.
 */
package id.co.alrozo.feature.home.pro.ui

class RefreshActivityAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() = fragment.refreshActivity()
}
