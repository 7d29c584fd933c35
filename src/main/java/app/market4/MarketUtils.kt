/*
 * Groups markets into keyed lists without duplicates, and orders a list by a comparator through a
 * priority queue. Both helpers sit in the companion, so they need no instance.
 */
package app.market4

import android.os.Build
import market.MarketResponse2
import java.util.PriorityQueue

class MarketUtils {

    private val doubleValueCache = HashMap<String?, Double?>()

    companion object {
        fun addToGroup(
            map: LinkedHashMap<String, MutableList<MarketResponse2>>,
            key: String,
            response: MarketResponse2
        ) {
            // computeIfAbsent exists only from API 24 (N), so older devices take the manual path
            // below, which ends in the same state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val list = map.computeIfAbsent(key, ArrayListFactory)
                // contains relies on equals, so a market already in the group is not added twice.
                // Each check scans the whole list.
                if (!list.contains(response)) {
                    list.add(response)
                }
            } else {
                if (!map.containsKey(key)) {
                    map[key] = ArrayList()
                }
                val list = map[key]
                if (list != null && !list.contains(response)) {
                    list.add(response)
                }
            }
        }

        // Returns every element, not only five, in reverse comparator order: with a plain
        // ascending comparator, 1, 3, 2 polls as 1, 2, 3 and comes back as 3, 2, 1.
        fun selectTop(
            list: List<MarketResponse2>,
            comparator: Comparator<MarketResponse2>
        ): List<MarketResponse2> {
            // The 5 is only the starting capacity, and the queue grows as needed.
            val maxHeap = PriorityQueue(5, comparator)
            for (response in list) {
                maxHeap.offer(response)
            }
            val topMarkets = ArrayList<MarketResponse2>()
            while (!maxHeap.isEmpty()) {
                // Inserting at index 0 reverses the poll order but shifts the list on each call.
                topMarkets.add(0, maxHeap.poll())
            }
            return topMarkets.toList()
        }
    }
}
