/*
 * Shows a KYC status dialog for the profile cached by AccountManager. showKycStatus branches on
 * statusKyc, reports a tracking event for each non-approved status, and builds an ActionDialog.
 * The dialog's buttons and dismissal go through small listener classes in this package to a
 * KycDialogCallback. KycWordingModel supplies the text, loaded from resources and overridable per
 * branch. The pending statuses reuse showDialog, the unverified and REKYC statuses build a
 * two-button dialog inline, and APPROVED hands off to AccountManager instead of showing a dialog
 * here.
 */
package app.unlock

import account2.AccountManager
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import app.dialog.ActionDialog
import app.listeners.ActionListener
import app.listeners.ValueListener
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import user.profile.ProfileResponse
import user.profile.TxLock

object KycDialogs {

    /**
     * Receives the outcome of a status dialog. The dismiss listeners and "go back" buttons in this
     * package end in onDismiss, and trackEvent receives "KYC_" followed by the status.
     */
    interface KycDialogCallback {
        fun onResult(txLock: TxLock)
        fun onRetry()
        fun onDismiss()
        fun trackEvent(kycEvent: String)
    }

    /**
     * Dialog text read from string resources at construction. The fields are vars so a branch can
     * swap in other text before building its dialog, as REKYC does. A null field becomes an empty
     * string, or the default button label, where it is used.
     */
    class KycWordingModel(val context: Context) {
        var titleUnverifiedKyc: String? = context.resources.getString(R.string.kyc_box_title_unverified)
        var descriptionUnverifiedKyc: String? = context.resources.getString(R.string.kyc_desc)
        var titlePendingKyc: String? = context.resources.getString(R.string.pending_title)
        var descriptionPendingKyc: String? = context.resources.getString(R.string.pending_description)
        var buttonTitle: String? = context.resources.getString(R.string.go_back)

        override fun toString(): String {
            return "OverrideWordingKycModel(context=" + context +
                ", titleUnverifiedKyc=" + titleUnverifiedKyc +
                ", descriptionUnverifiedKyc=" + descriptionUnverifiedKyc +
                ", titlePendingKyc=" + titlePendingKyc +
                ", descriptionPendingKyc=" + descriptionPendingKyc +
                ", buttonTitle=" + buttonTitle + ")"
        }

        /**
         * Value equality over the context and all five strings, so two untouched models built from
         * the same context compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is KycWordingModel) {
                return false
            }
            if (context != other.context) {
                return false
            }
            if (titleUnverifiedKyc != other.titleUnverifiedKyc) {
                return false
            }
            if (descriptionUnverifiedKyc != other.descriptionUnverifiedKyc) {
                return false
            }
            if (titlePendingKyc != other.titlePendingKyc) {
                return false
            }
            if (descriptionPendingKyc != other.descriptionPendingKyc) {
                return false
            }
            if (buttonTitle != other.buttonTitle) {
                return false
            }
            return true
        }

        /**
         * Combines the fields with the multiply-by-31 scheme, in the same order equals checks
         * them. A null string adds 0, so with all five strings null the result is
         * context.hashCode() times 31 to the fifth power.
         */
        override fun hashCode(): Int {
            var result = context.hashCode()
            result = result * 31 + (titleUnverifiedKyc?.hashCode() ?: 0)
            result = result * 31 + (descriptionUnverifiedKyc?.hashCode() ?: 0)
            result = result * 31 + (titlePendingKyc?.hashCode() ?: 0)
            result = result * 31 + (descriptionPendingKyc?.hashCode() ?: 0)
            result = result * 31 + (buttonTitle?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Builds the single-button dialog used for the pending statuses. Title and description come
     * from the model's pending fields, or are empty strings when the model is null, and the button
     * label falls back to go_back. The button calls callback.onAction through DismissCallback, and
     * dismissListener runs from the dialog's OnDismissListener.
     */
    fun showDialog(
        context: Context,
        callback: ActionListener,
        supportFragmentManager: FragmentManager,
        kycWordingModel: KycWordingModel?,
        dismissListener: () -> Unit
    ) {

        val title = kycWordingModel?.titlePendingKyc ?: ""
        val description0 = kycWordingModel?.descriptionPendingKyc ?: ""
        val descriptionInput =
            TextType(
                showText = description0,
                textCustomColor = R.attr.design_system_dark_graylish_blue,
                textSize = 17
            )

        val primaryButton = ButtonType(
            R.style.ButtonPrimaryMatchWidth_Small,
            kycWordingModel?.buttonTitle ?: context.resources.getString(R.string.go_back),
            DismissCallback(callback)
        )

        val dialogType =
            DialogType(
                0, 5, 0, false, null,
                title,
                descriptionInput,
                arrayListOf(primaryButton),
                2131231865,
                0, false, false, false, false, 0
            )

        val dialog = ActionDialog()
        dialog.dialogType = dialogType
        dialog.gravity = Gravity.CENTER
        dialog.onDismissListener = DialogInterface.OnDismissListener { dismissListener() }
        dialog.onActionClick = null
        dialog.show(supportFragmentManager, "DIALOG")
    }

    /**
     * Decides which dialog, if any, to show. resumeLifecycleState is only passed on to the
     * APPROVED handler. A fresh KycWordingModel is built on every call, so one call's overrides
     * never reach the next call.
     */
    fun showKycStatus(
        context: Context,
        supportFragmentManager: FragmentManager,
        kycDialogCallback: KycDialogCallback,
        resumeLifecycleState: Boolean
    ) {

        val kycWordingDialog = KycWordingModel(context)
        // Reads the LiveData's current value once instead of observing it. The value must be null
        // or a ProfileResponse, or the cast throws. A missing response or profile returns without
        // tracking or showing anything.
        val profileResponse =
            AccountManager.getAccountLiveData().value as ProfileResponse?

        val profile = profileResponse?.profile ?: return

        // Any status not listed falls to the empty else and does nothing.
        when (profile.statusKyc) {

            "NONE", "REJECTED" -> {

                // For example, a REJECTED profile reports "KYC_REJECTED".
                kycDialogCallback.trackEvent("KYC_${profile.statusKyc}")

                // One KycNavigator backs both buttons. NavigateToKycAction calls its onStop to
                // open the KYC screen, and DismissKycAction calls its onStart, which only calls
                // kycDialogCallback.onDismiss.
                val nd = KycNavigator(context, kycDialogCallback)
                // Invoked from the dialog's OnDismissListener below; it calls
                // kycDialogCallback.onDismiss.
                val onDismissListener = UnverifiedDismissAction(kycDialogCallback)
                val titleStatus = kycWordingDialog.titleUnverifiedKyc ?: ""
                val description0 = kycWordingDialog.descriptionUnverifiedKyc ?: ""
                val descriptionInput =
                    TextType(
                        showText = description0,
                        textCustomColor = R.attr.design_system_dark_graylish_blue,
                        textSize = 17
                    )
                val primaryButton = ButtonType(
                    R.style.ButtonPrimaryWrapWidth_Small,
                    context.resources.getString(R.string.kyc_box_button_unverified),
                    NavigateToKycAction(nd)
                )
                val secondaryButton = ButtonType(
                    R.style.ButtonMediumWhiteWrapWidth,
                    context.resources.getString(R.string.go_back),
                    DismissKycAction(nd)
                )
                val dialogType =
                    DialogType(
                        0, 5, 1, false, null,
                        titleStatus,
                        descriptionInput,
                        arrayListOf(primaryButton, secondaryButton),
                        2131231864,
                        0, false, false, false, false, 0
                    )
                val dialog = ActionDialog()
                dialog.dialogType = dialogType
                dialog.gravity = Gravity.CENTER
                dialog.onDismissListener = DialogInterface.OnDismissListener { onDismissListener() }
                dialog.onActionClick = null
                dialog.show(supportFragmentManager, "DIALOG")
            }

            "APPROVED" -> {

                // APPROVED tracks no event and shows nothing from here. The default wording,
                // fragment manager and resumeLifecycleState go to UnlockAccountDialogHelper, and
                // AccountManager.checkVerificationStatus takes over.
                val onRetryCallback = UnlockAccountDialogHelper(context, supportFragmentManager, kycDialogCallback, kycWordingDialog,
                    resumeLifecycleState
                )
                AccountManager.checkVerificationStatus(onRetryCallback,
                    OtpSubmitCallback(kycDialogCallback)
                )
            }

            "PENDING", "REKYC_PENDING" -> {

                kycDialogCallback.trackEvent("KYC_${profile.statusKyc}")

                // The button gets a no-op ActionListener, so in this branch onDismiss is reached
                // only through PendingDismissAction when the dialog is dismissed.
                val nd = EmptyDismissCallback()
                val onDismissListener = PendingDismissAction(kycDialogCallback)
                showDialog(
                    context,
                    nd,
                    supportFragmentManager,
                    kycWordingDialog,
                    onDismissListener
                )
            }

            "REKYC" -> {

                kycDialogCallback.trackEvent("KYC_${profile.statusKyc}")

                // Overwrites the unverified fields on this call's own model before they are read,
                // so REKYC reuses the unverified layout with the rejected-rekyc text.
                kycWordingDialog.titleUnverifiedKyc = context.resources.getString(R.string.kyc_box_title_rejected_rekyc)
                kycWordingDialog.descriptionUnverifiedKyc = context.resources.getString(R.string.kyc_box_desc_rejected_rekyc)
                // Same two-button layout as NONE and REJECTED, but anonymous listeners drive a
                // KycDialogNavigator: the primary button calls onStop to open KYC, and the
                // secondary calls onStart to dismiss.
                val nd = KycDialogNavigator(context, kycDialogCallback)
                val onDismissListener = RekycDismissAction(kycDialogCallback)
                val titleStatus = kycWordingDialog.titleUnverifiedKyc ?: ""
                val description0 = kycWordingDialog.descriptionUnverifiedKyc ?: ""
                val descriptionInput =
                    TextType(
                        showText = description0,
                        textCustomColor = R.attr.design_system_dark_graylish_blue,
                        textSize = 17
                    )
                val primaryButton = ButtonType(
                    R.style.ButtonPrimaryWrapWidth_Small,
                    context.resources.getString(R.string.kyc_box_button_unverified),
                    object : ValueListener {
                        override fun onValue(obj: Any?) {
                            nd.onStop()
                        }
                    }
                )
                val secondaryButton = ButtonType(
                    R.style.ButtonMediumWhiteWrapWidth,
                    context.resources.getString(R.string.go_back),
                    object : ValueListener {
                        override fun onValue(obj: Any?) {
                            nd.onStart()
                        }
                    }
                )
                val dialogType =
                    DialogType(
                        0, 5, 1, false, null,
                        titleStatus,
                        descriptionInput,
                        arrayListOf(primaryButton, secondaryButton),
                        2131231864,
                        0, false, false, false, false, 0
                    )
                val dialog = ActionDialog()
                dialog.dialogType = dialogType
                dialog.gravity = Gravity.CENTER
                dialog.onDismissListener = DialogInterface.OnDismissListener { onDismissListener() }
                dialog.onActionClick = null
                dialog.show(supportFragmentManager, "DIALOG")
            }

            else -> {}
        }
    }

}
