/*
 * Produces a value of T from a HistoryAdapter within a declared scope.
 */
package app.navigation.contract

import adapter.HistoryAdapter
import scope.Scope

interface ValueProvider<T> {
    val scope: Scope
    fun resolve(history: HistoryAdapter): T
}
