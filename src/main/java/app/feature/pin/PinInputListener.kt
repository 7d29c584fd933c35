package app.feature.pin

import app.ui.binding.PinLockBinding
import com.andrognito.pinlockview.PinLockListener
import id.co.alrozo.feature.auth.ui.pin.PinActivity

/** Hands a completed PIN to [PinSubmitRunnable] on the keypad's next frame. */
class PinInputListener(private val activity: PinActivity, private val binding: PinLockBinding) : PinLockListener {
    override fun onComplete(pin: String) {
        binding.pinLockView.post(PinSubmitRunnable(activity, binding, pin))
    }

    override fun onEmpty() {
    }

    override fun onPinChange(pinLength: Int, intermediatePin: String) {
    }
}
