/*
 * Forwards to the package-level sheet functions. Several optional aliases are folded into each
 * field the target takes, so any caller's naming reaches the same sheet.
 */
package app.ui.common

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import app.dialog.ActionDialog
import app.pws.ErrorResponse

/**
 * The sheet helpers of ErrorSheetHelper.kt under the object name and the parameter names the
 * screens call them with; each name points at the same field of the sheet.
 */
object ErrorSheetHelper {

    /**
     * Each field takes the first non-null alias in listed order. For example, description null,
     * desc "x" and body "y" give "x". The description and primary text fall back to an empty
     * string, while image, secondary text and both actions stay null when no alias is given.
     * headerAlignment is passed through unchanged as titleAlign. The named arguments match only
     * the package-level function, so the call goes there and not back to this member.
     */
    @JvmStatic
    fun createBottomSheetConfig(
        title: String,
        description: String? = null,
        desc: String? = null,
        body: String? = null,
        iconResId: Int? = null,
        logo: Int? = null,
        drawableResource: Int? = null,
        primaryBtnText: String? = null,
        textPrime: String? = null,
        primaryText: String? = null,
        secondaryBtnText: String? = null,
        textSec: String? = null,
        primaryBtnCallback: (() -> Unit)? = null,
        actionPrimary: (() -> Unit)? = null,
        primaryCallback: (() -> Unit)? = null,
        secondaryBtnCallback: (() -> Unit)? = null,
        actionSec: (() -> Unit)? = null,
        headerAlignment: Int = 5,
        bodyAlignment: Int = Gravity.CENTER
    ): ActionDialog.Builder = createBottomSheetConfig(
        headerTitle = title,
        titleAlign = headerAlignment,
        descriptionText = description ?: desc ?: body ?: "",
        alignType = bodyAlignment,
        image = iconResId ?: logo ?: drawableResource,
        primaryButtonText = primaryBtnText ?: textPrime ?: primaryText ?: "",
        secondaryButtonText = secondaryBtnText ?: textSec,
        primaryAction = primaryBtnCallback ?: actionPrimary ?: primaryCallback,
        secondaryAction = secondaryBtnCallback ?: actionSec
    )

    /**
     * The call is qualified with the package because an unqualified call would resolve to this
     * same member and recurse without end.
     */
    @JvmStatic
    fun showErrorBottomSheet(
        context: FragmentActivity,
        errorResponse: ErrorResponse?,
        onDismissAction: () -> Unit
    ) = app.ui.common.showErrorBottomSheet(context, errorResponse, onDismissAction)
}
