/*
 * Builds and shows action dialogs for choices and failed requests, wrapping plain lambdas in
 * ValueListener adapters for the buttons. createBottomSheetConfig only returns a configured
 * builder for the caller to show. showErrorBottomSheet picks between a toast and a dialog from the
 * error's eventType and shows the result itself.
 */
package app.ui.common

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import app.pws.ErrorResponse
import id.co.alrozo.R
import app.listeners.ValueListener
import toast.ToastHelper

/**
 * Gives one button when the secondary text is null or empty, otherwise two buttons. A missing
 * image becomes 0, and isVerticalBar is passed on as buttonSameWidth.
 */
fun createBottomSheetConfig(
    headerTitle: String,
    titleAlign: Int = 5,
    descriptionText: String,
    alignType: Int = Gravity.CENTER,
    image: Int? = null,
    primaryButtonText: String,
    secondaryButtonText: String? = null,
    isVerticalBar: Boolean = true,
    primaryAction: (() -> Unit)? = null,
    secondaryAction: (() -> Unit)? = null
): ActionDialog.Builder {
    val buttonList = if (secondaryButtonText.isNullOrEmpty()) {
        listOf(
            ButtonType(
                R.style.ButtonPrimaryMatchWidth_Small,
                primaryButtonText,
                InvokeOnClickListener(primaryAction)
            )
        )
    } else {
        // Both adapters just invoke their lambda, so the primary button acts the same whichever
        // branch built it.
        listOf(
            ButtonType(
                R.style.ButtonPrimaryMatchWidth_Small,
                primaryButtonText,
                InvokeOnDismissListener(primaryAction)
            ),
            ButtonType(
                R.style.ButtonMediumWhiteMatchWidth,
                secondaryButtonText,
                InvokeOnCancelListener(secondaryAction)
            )
        )
    }
    return ActionDialog.Builder().apply {
        dialogType = DialogType(
            toolbarItem = 1,
            headerItem = titleAlign,
            buttonSameWidth = isVerticalBar,
            headerTitle = headerTitle,
            description = TextType(
                descriptionText,
                R.attr.design_system_dark_graylish_blue,
                alignType
            ),
            buttonList = buttonList,
            imageResFullWidth = image ?: 0
        )
    }
}

fun showErrorBottomSheet(
    context: FragmentActivity,
    errorResponse: ErrorResponse?,
    onDismissAction: () -> Unit
) {
    // An "internal_server_error" event shows a toast with the response message, or the
    // please_try_again string, instead of a dialog. A null errorResponse takes the dialog branch
    // with the transaction_failed title.
    if (errorResponse?.eventType == "internal_server_error") {
        val msg = errorResponse.error?.message
            ?: context.resources.getString(R.string.please_try_again)
        ToastHelper.showToast(context, msg, 102)
    } else {
        val titleText = if (errorResponse?.eventType == "conversion_limit_exceed") {
            context.resources.getString(R.string.conversion_failed)
        }
        else {
            context.resources.getString(R.string.transaction_failed)
        }

        val desc = errorResponse?.error?.message
            ?: context.resources.getString(R.string.please_try_again)
        val description =
            TextType(desc, R.attr.design_system_dark_graylish_blue, Gravity.CENTER)
        val primaryText = context.resources.getString(R.string.general_back)

        val buttonList = arrayListOf(
            ButtonType(
                R.style.ButtonPrimaryMatchWidth_Small,
                primaryText,
                object : ValueListener {
                    override fun onValue(value: Any?) {
                        onDismissAction()
                    }
                }
            )
        )
        val builder = DialogType(
            headerItem = 5,
            buttonOrientation = 0,
            headerTitle = titleText,
            description = description,
            buttonList = buttonList,
            isLoopAnimation = false
        )
        // Only the back button calls onDismissAction here; the dialog's own dismiss and action
        // listeners are set to null.
        val actionDialog =
            ActionDialog().apply {
                dialogType = builder
                gravity = Gravity.CENTER
                onDismissListener = null
                onActionClick = null
            }
        // Shown through the activity's support fragment manager under the tag "error_pws".
        actionDialog.show(context.supportFragmentManager, "error_pws")
    }
}
