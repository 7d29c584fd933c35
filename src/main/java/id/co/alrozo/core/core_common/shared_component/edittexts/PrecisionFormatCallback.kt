/*
 * Format callback that reads the field's precision at call time, so a change made by
 * setFormatWatcher applies at once, and forwards completion to onDoneFormattingText.
 */
package id.co.alrozo.core.core_common.shared_component.edittexts

import formatter.FormatCallback

class PrecisionFormatCallback(private val editText: FormattedEditText) : FormatCallback {
    override fun precision() = editText.precision

    override fun onDoneFormatting() {
        editText.onDoneFormattingText?.onComplete()
    }
}
