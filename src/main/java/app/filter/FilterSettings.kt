/*
 * Process-wide flag and key set, both freely reassignable with no synchronization.
 */
package app.filter

object FilterSettings {
    var enabled = false
    var keys: HashSet<String> = HashSet()
}
