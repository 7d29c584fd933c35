/*
 * Sorts referral rewards newest first off the main thread and hands them to the adapter. setList
 * runs the sort on Dispatchers.Default, then calls onComplete and adapter.updateItems back in the
 * caller's context, in that order. The dates are compared as text, so they sort by time only when
 * their text does.
 */
package account.referral

import app.referral.RewardCollectedResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReferralSetListCoroutine(
    private val onComplete: () -> Unit,
    private val adapter: RewardAdapter,
    private val items: List<RewardCollectedResponse>

) {

    suspend fun setList() {
        val data = withContext(Dispatchers.Default) {
            SortByDateDescCoroutine(items).sortedListByDateDesc()
        }
        onComplete()
        adapter.updateItems(data)
    }

    private class DateDescComparator : Comparator<RewardCollectedResponse> {
        override fun compare(p0: RewardCollectedResponse, p1: RewardCollectedResponse): Int {
            // Putting p1 before p0 reverses the natural order; a null date becomes "", which is
            // the smallest text, so it sorts last.
            return compareValues(p1.date.toDateString(), p0.date.toDateString())
        }
    }

    private class SortByDateDescCoroutine(
        private val items: List<RewardCollectedResponse>
    ) {

        fun sortedListByDateDesc(): List<RewardCollectedResponse> {
            // On success each item is a copy(); if sorting throws, the original list comes back
            // unsorted.
            return try {
                items.sortedWith(comparator = DateDescComparator()).map { it.copy() }
            } catch (e: Exception) {
                items
            }
        }
    }
}

/** The reward's date as the text the sort compares; a missing date compares as "". */
private fun String?.toDateString(): String = this ?: ""
