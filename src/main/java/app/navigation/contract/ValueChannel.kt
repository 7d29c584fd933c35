/*
 * Joins the sink and provider contracts into one interface sharing one scope.
 */
package app.navigation.contract

import scope.Scope

interface ValueChannel<T> : ValueSink<T>, ValueProvider<T> {
    override val scope: Scope
}
