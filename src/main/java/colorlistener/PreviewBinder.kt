package colorlistener

import colorpicker.BindingTarget
import com.skydoves.colorpickerview.ColorEnvelope
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener

/**
 * Hears each colour the picker's view moves to; the view reports an envelope, handed on as a
 * [BindingTarget] (null when the view reports none).
 */
interface PreviewBinder : ColorEnvelopeListener {
    fun onColorChanged(target: BindingTarget?)

    override fun onColorSelected(envelope: ColorEnvelope?, fromUser: Boolean) {
        onColorChanged(envelope?.let { BindingTarget(it.color) })
    }
}
