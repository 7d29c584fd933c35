package dialog

import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import app.util.CommonHelpers

/**
 * Shows the failed-verification dialog under [tag] (see CommonHelpers.showFailedVerifyDialog);
 * its button dismisses it and runs [dismissAction].
 */
fun showFailedVerifyDialog(
    manager: FragmentManager,
    headerTitle: String,
    description: String,
    buttonText: String,
    @DrawableRes imageRes: Int? = null,
    tag: String = "DIALOG_FAILED_VERIFY",
    dismissAction: () -> Unit,
): Unit = CommonHelpers.showFailedVerifyDialog(manager, headerTitle, description, buttonText, imageRes, true, tag, dismissAction)
