/*
 * Direction whose value starts as "DOWN"; it is declared var, so it can be reassigned.
 */
package app.direction

class DownDirection : Direction {
    override var value: String = "DOWN"
}
