/*
 * Callbacks for clearing a selection or reporting one entry's checked state.
 */
package app.picker

interface IndicatorSelectionListener {
    fun onReset()
    fun onSelect(name: String, size: Int, checked: Boolean)
}
