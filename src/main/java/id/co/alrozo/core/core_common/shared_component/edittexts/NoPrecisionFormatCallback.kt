package id.co.alrozo.core.core_common.shared_component.edittexts

import formatter.FormatCallback

class NoPrecisionFormatCallback(private val editText: FormattedEditText) : FormatCallback {
    override fun onDoneFormatting() {
        editText.onDoneFormattingText?.onComplete()
    }

    /**
     * Always 0, whatever the field's precision holds.
     */
    override fun precision(): Int = 0
}
