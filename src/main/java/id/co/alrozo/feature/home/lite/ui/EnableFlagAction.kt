/*
 * Callback that shows the fragment's progress indicator when invoked.
 */
package id.co.alrozo.feature.home.lite.ui

class EnableFlagAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        fragment.setProgressVisible(true)
    }
}
