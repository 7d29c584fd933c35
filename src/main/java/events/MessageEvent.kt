/*
 * Wraps one read-only value string, which may be null.
 */
package events

class MessageEvent(@JvmField val value: String?)
