/*
 * Receives the chosen item as its code and display name.
 */
package listener

interface SelectionListener {
    fun onSelected(code: String, name: String)
}
