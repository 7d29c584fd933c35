/*
 * filterRecent keeps only transactions submitted after the cutoff. A missing submit time counts as
 * 0, so those transactions are always dropped. onValue ignores its input.
 */
package fund.pro.withdrawclicks

import app.date.DateFormatter
import app.listeners.ValueListener
import app.wallet.HistoryTransaction
import okhttp3.internal.toImmutableList

class RecentTrxFilter() : ValueListener {
    override fun onValue(data: Any?) {
    }

    companion object {
        fun filterRecent(
            list: List<HistoryTransaction>,
            callback: (Boolean) -> Unit
        ): List<HistoryTransaction> {
            val recentList = list.filter { trx ->
                val trxDate = trx.submitTime?.let { DateFormatter.toEpochSeconds(it) } ?: 0L
                // 2023-01-01T00:00:00Z in epoch seconds
                trxDate > 1672531200L
            }
            // The callback runs before returning and gets true when nothing survives, including
            // for an empty input list.
            callback(recentList.isEmpty())
            return recentList.toImmutableList()
        }
    }

}
