/*
 * Enables or disables the second button exactly as the observed boolean says.
 */
package app.pin

import app.ui.binding.ViewBindingWithTextInput

/**
 * Observer for view enabled state.
 */
class ViewEnabledObserver(private val binding: ViewBindingWithTextInput) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        binding.secondButton.isEnabled = enabled
    }
}
