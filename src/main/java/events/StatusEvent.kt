/*
 * Wraps one read-only value string, which may be null.
 */
package events

class StatusEvent(@JvmField val value: String?)
