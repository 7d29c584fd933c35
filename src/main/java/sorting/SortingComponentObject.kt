/*
 * Pairs a sorter with a SortingComponent and gives the pair value equality. Two objects are equal
 * when both their sorter and component are equal, and the hash combines both with a 31 multiplier.
 */
package sorting

import id.co.alrozo.core.core_common.shared_component.sortingcomponent.SortingComponent

class SortingComponentObject(
    val sorting: Sorter<*>,
    val sortingComponent: SortingComponent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortingComponentObject) return false

        if (sorting != other.sorting) return false
        if (sortingComponent != other.sortingComponent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sorting.hashCode()
        result = 31 * result + sortingComponent.hashCode()
        return result
    }

    override fun toString(): String {
        return "SortingComponentObject(sorting=$sorting, sortingComponent=$sortingComponent)"
    }
}
