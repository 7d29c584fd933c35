/*
 * Direction whose value starts as "TOP"; it is declared var, so it can be reassigned.
 */
package app.direction

class TopDirection : Direction {
    override var value: String = "TOP"
}
