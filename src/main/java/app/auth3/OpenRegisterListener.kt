/*
 * Click handler that builds MainEntryContract(2) and navigates to the class from
 * getDestinationClass(true), passing the contract's JSON as the model with REORDER_TO_FRONT.
 */
package app.auth3

import android.content.Intent
import android.view.View
import app.navigation.MainEntryContract
import app.navigation2.NavigationHelper
import id.co.alrozo.feature.auth.ui.login.LoginActivity

internal class OpenRegisterListener(private val activity: LoginActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val e = MainEntryContract(2)
        // Nothing happens if the activity has no context.
        val c = activity.context ?: return
        NavigationHelper.navigateWithModel(
            context = c,
            fullClassName = e.getDestinationClass(true),
            modelJson = e.toJSON(),
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        )
    }
}
