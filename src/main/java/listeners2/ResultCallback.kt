/*
 * Two-path callback: onData takes a SpinnerBottomSheetItem, and onMessage takes a string.
 */
package listeners2

import spinner2.SpinnerBottomSheetItem

interface ResultCallback<T> {
    fun onData(data: SpinnerBottomSheetItem)

    fun onMessage(message: String)
}
