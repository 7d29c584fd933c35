/*
 * Holds one process-wide mutable string that any code may read or reassign.
 */
package app.constants

object DefaultValues {
    var value = ""
}
