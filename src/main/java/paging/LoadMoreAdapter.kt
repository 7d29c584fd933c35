package paging

import account2.AccountManager

/**
 * Posted after a throttled load. Kind 5 follows AccountManager.loadAccount: one second after the
 * first profile fetch starts, the next call may fetch the profile again.
 */
class LoadMoreAdapter(private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 5) AccountManager.firstLaunch = true
    }
}
