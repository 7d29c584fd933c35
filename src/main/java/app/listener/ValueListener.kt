/*
 * Callback interface through which an implementer receives a changed integer count.
 */
package app.listener

interface ValueListener {
    fun onValueChanged(count: Int)
}
