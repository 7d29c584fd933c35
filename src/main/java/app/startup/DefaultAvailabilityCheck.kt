/*
 * Availability check for OTHER that always returns true.
 */
package app.startup

val DefaultAvailabilityCheck: () -> Boolean = { true }
