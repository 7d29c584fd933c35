/*
 * Calls onShow on the adapter's fragment at position, if it returns one.
 */
package app.main2

class FragmentNotifyFallbackAction(
    private val fragments: MainPagerAdapter,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        fragments.getFragment(position)?.onShow()
    }
}
