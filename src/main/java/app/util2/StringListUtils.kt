/*
 * containsString reports whether a list holds a string equal to the given one and returns false
 * for a null list. onAction, from ActionListener, does nothing.
 */
package app.util2

import app.listeners.ActionListener

class StringListUtils : ActionListener {
    override fun onAction() {}

    companion object {
        fun containsString(item: String, stringList: List<String>?): Boolean {
            return stringList?.any { it == item } ?: false
        }
    }
}
