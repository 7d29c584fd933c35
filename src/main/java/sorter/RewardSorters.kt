package sorter

import app.referral.RewardCollectedResponse
import sorting.Sorter

/** The referral rewards by date (epoch seconds; an unreadable date sorts first). */
class RewardDateSorter : Sorter<RewardCollectedResponse> {
    override fun sort(sortType: String, items: List<RewardCollectedResponse>): List<RewardCollectedResponse> =
        Sorter.SortingHelper.sort(items, compareBy<RewardCollectedResponse> { it.date?.toLongOrNull() }, sortType)
}

/** The referral rewards by amount (an unreadable amount sorts first). */
class RewardAmountSorter : Sorter<RewardCollectedResponse> {
    override fun sort(sortType: String, items: List<RewardCollectedResponse>): List<RewardCollectedResponse> =
        Sorter.SortingHelper.sort(items, compareBy<RewardCollectedResponse> { it.rewardAmount?.toBigDecimalOrNull() }, sortType)
}
