/*
 * Calls onHide on every fragment the pager adapter returns, skipping nulls, then fetches remote
 * config even without an adapter.
 */
package app.main2

import remoteconfig.RemoteConfigFetcher

class ClearFragmentsAction(private val activity: BaseMainActivity<*>) : () -> Unit {
    override fun invoke() {
        val adapter = activity.pagerAdapter
        if (adapter != null) {
            for (i in 0 until adapter.itemCount) {
                adapter.getFragment(i)?.onHide()
            }
        }
        RemoteConfigFetcher.fetch(activity)
    }
}
