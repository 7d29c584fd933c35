/*
 * Wraps one read-only value string, which may be null.
 */
package events

class ValueEvent(@JvmField val value: String?)
