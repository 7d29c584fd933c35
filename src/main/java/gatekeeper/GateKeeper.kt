/*
 * Holds one boolean value under a name, compared and hashed by both fields.
 */
package gatekeeper

internal data class GateKeeper(val name: String, val value: Boolean)
