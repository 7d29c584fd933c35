/*
 * Contract for a direction that exposes its name as a string value.
 */
package app.direction

interface Direction {
    val value: String
}
