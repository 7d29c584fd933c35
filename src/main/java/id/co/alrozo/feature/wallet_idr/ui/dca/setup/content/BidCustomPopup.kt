package id.co.alrozo.feature.wallet_idr.ui.dca.setup.content

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import app.dialog.ActionDialog
import app.listeners.ValueListener
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType

/**
 * The setup screen's information popup: a title, a body text and one primary button, shown as an
 * [ActionDialog] on [activity]. A full-screen popup fills the window; otherwise it is centred.
 */
class BidCustomPopup(
    private val activity: FragmentActivity,
    private val isFullScreen: Boolean = false
) {

    /**
     * Shows [titleText] and [bodyText]; the primary button closes the popup and then runs
     * [onPrimaryButtonClick]. [showSecondaryButton] adds a second button that only closes it.
     */
    fun showGeneralLabelPopup(
        titleText: String,
        bodyText: String,
        primaryButtonText: String,
        onPrimaryButtonClick: () -> Unit,
        showSecondaryButton: Boolean = false
    ) {
        val buttons = arrayListOf(
            ButtonType(text = primaryButtonText, listener = ValueListener { onPrimaryButtonClick() })
        )
        if (showSecondaryButton) {
            buttons.add(
                ButtonType(
                    style = id.co.alrozo.R.style.ButtonMediumWhiteMatchWidth,
                    text = activity.getString(android.R.string.cancel)
                )
            )
        }
        ActionDialog().apply {
            dialogType = DialogType(
                headerTitle = titleText,
                description = TextType(bodyText),
                buttonList = buttons
            )
            gravity = if (isFullScreen) Gravity.FILL else Gravity.CENTER
        }.show(activity.supportFragmentManager, TAG)
    }

    companion object {
        const val TAG = "BidCustomPopup"
    }
}
