/*
 * Wraps one read-only value string, which may be null.
 */
package events

class ResultEvent(@JvmField val value: String?)
