/*
 * Mutable optional settings: nullable name and description, with enabled defaulting to false.
 */
package request

class OptionalArgs(
    var name: String? = null,
    var description: String? = null,
    var enabled: Boolean = false
)
