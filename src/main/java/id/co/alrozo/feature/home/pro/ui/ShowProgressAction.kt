/*
 * Action that shows the home fragment's progress indicator whenever it is invoked.
 */
package id.co.alrozo.feature.home.pro.ui

class ShowProgressAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() = fragment.setProgressVisible(true)
}
