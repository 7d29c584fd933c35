/*
 * Enables the first button only while the observed message is neither null nor empty.
 */
package app.pin

import app.ui.binding.ViewBindingWithTextInput

/**
 * Observer for button enabled state.
 */
class ButtonEnabledObserver(private val binding: ViewBindingWithTextInput) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        binding.firstButton.isEnabled = !msg.isNullOrEmpty()
    }
}
