/*
 * For any value, dismisses the dialog tagged CURRENT_USER_NOT_FOUND if it is shown. It then starts
 * the on-boarding activity by class name in a new, cleared task.
 */
package app.feature.pin

import android.content.Intent
import androidx.fragment.app.DialogFragment
import app.listeners.ValueListener
import id.co.alrozo.feature.auth.ui.pin.PinActivity

class PinOnBoardingNavigator(private val activity: PinActivity) : ValueListener {

    override fun onValue(value: Any?) {
        val dialog = activity.supportFragmentManager.findFragmentByTag("CURRENT_USER_NOT_FOUND") as DialogFragment?
        dialog?.dismiss()

        // With no context the intent stays null, and the safe call below never reaches
        // startActivity.
        val intent: Intent? = activity.context?.let { ctx ->
            Intent().apply {
                setClassName(ctx.packageName, "id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity")
            }
        }
        intent?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        activity.context?.startActivity(intent)
    }
}
