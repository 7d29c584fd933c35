/*
 * Recomputes whether the PIN submit button is enabled whenever an observed value changes. It
 * ignores the changed value and reads pinInput, pinReady, confirmInput and confirmOptional from
 * the view model directly.
 */
package app.pin;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonStateObserver implements Observer {

    public final PinViewModel viewModel;

    public ButtonStateObserver(PinViewModel pinViewModel) {
        this.viewModel = pinViewModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PinViewModel viewModel = this.viewModel;
        CharSequence pin = viewModel.pinInput.getValue();
        boolean enabled = false;
        // The pin must be filled in and ready; the confirmation only counts when it is required.
        if (pin != null && pin.length() != 0 && Intrinsics.areEqual(viewModel.pinReady.getValue(), Boolean.TRUE)) {
            if (!viewModel.confirmOptional) {
                CharSequence confirmation = viewModel.confirmInput.getValue();
                if (confirmation != null && confirmation.length() != 0) {
                    enabled = true;
                }
            } else {
                enabled = true;
            }
        }
        // Example: pin "1234" with pinReady true, confirmOptional false and an empty confirmation
        // gives false; the same state with confirmOptional true gives true.
        viewModel.buttonEnabled.setValue(enabled);
    }
}
