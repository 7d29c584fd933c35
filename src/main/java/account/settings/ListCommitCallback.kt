package account.settings

import account.referral.RewardAdapter

/**
 * Runs once a list adapter has committed a new list; [kind] picks the adapter it serves (2: the
 * referral rewards list).
 */
class ListCommitCallback(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val adapter = target as RewardAdapter
                // The load-more footer sits one past the list, so it moves with every new list.
                if (adapter.showFooter) adapter.notifyItemChanged(adapter.itemCount - 1)
            }
        }
    }
}
