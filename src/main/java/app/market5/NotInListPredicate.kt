/*
 * Returns true only for ids that are absent from the excluded list, for use as a filter.
 */
package app.market5

class NotInListPredicate(
    private val excluded: List<String>
) : Function1<String, Boolean> {
    override fun invoke(favoriteId: String): Boolean = !excluded.contains(favoriteId)
}
