/*
 * NONE returns the input list itself, DESCENDING reverses the ascending sort, and any other string
 * sorts ascending.
 */
package sorting

import java.util.Comparator

interface Sorter<T> {

    fun sort(sortType: String, items: List<T>): List<T>

    object SortingHelper {

        fun <T> sort(originalList: List<T>, comparator: Comparator<T>, sortType: String): List<T> {
            if (sortType == "NONE") return originalList

            val sortedList = originalList.sortedWith(comparator)

            // sortedWith is stable, so in descending order equal items end up in reverse input
            // order.
            return when (sortType) {
                "DESCENDING" -> sortedList.asReversed().toMutableList()
                else -> sortedList.toMutableList()
            }
        }
    }
}
