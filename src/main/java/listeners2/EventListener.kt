/*
 * Single-method callback whose onEvent receives a SpinnerItemListener.
 */
package listeners2

import spinner.dialog.SpinnerItemListener

interface EventListener {
    fun onEvent(listener: SpinnerItemListener)
}
