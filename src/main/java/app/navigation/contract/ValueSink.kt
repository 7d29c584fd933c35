/*
 * Delivers a value of T to an AssetsListDialogListener within a declared scope.
 */
package app.navigation.contract

import adapter.AssetsListDialogListener
import scope.Scope

interface ValueSink<T> {
    val scope: Scope
    fun accept(dest: AssetsListDialogListener, value: T)
}
