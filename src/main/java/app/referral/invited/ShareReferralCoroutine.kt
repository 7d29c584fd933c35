/*
 * Handles the share button in one of three ways. If the QR bitmap, the shown code and referralId
 * are all present, it opens the share dialog at once. If only the bitmap is missing, it loads the
 * QR code from the shown link, and ShareDialogResultCallback opens the dialog once loading reports
 * success. Otherwise it shows a failed-to-load toast.
 */
package app.referral.invited

import ui.binding.ReferralBinding
import referral.share.ReferralShareDialog
import toast.ToastHelper
import id.co.alrozo.R as R_Res
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity
import kotlin.Unit

/**
 *  Runnable for click listener on share button
 */
class ShareReferralCoroutine(
    private val activity: ReferralActivity
) {

    @Suppress("NestedBlockDepth")
    fun run() {
        val activity = activity
        // The shown code comes from ReferralStateObserver's referralId, while activity.referralId
        // holds what that observer copied from infoDownLine. Both must be non-blank in the first
        // two branches.
        if (activity.qrBitmap != null
            && (activity.binding as ReferralBinding).referralIdText.text.isNullOrBlank().not()
            && activity.referralId.isNullOrBlank().not()
        ) {
            // The dialog receives referralId, the bitmap and the shown code text, under a fixed
            // fragment tag.
            ReferralShareDialog.newInstance(
                activity.referralId,
                activity.qrBitmap,
                (activity.binding as ReferralBinding).referralIdText.text.toString()
            ).also {
                it.show(activity.supportFragmentManager, "REFERRAL_SHARE_DIALOG")
            }
        } else if ((activity.binding as ReferralBinding).referralIdText.text.isNullOrBlank().not()
            && activity.referralId.isNullOrBlank().not()
        ) {
            // The QR code is not ready yet: load it and show the dialog once it is
            activity.qrBitmap.apply {
                if (this == null) {
                    // The link text bound on success is reused as the QR source, and the callback
                    // decides whether the dialog follows.
                    activity.loadQrCode(
                        (activity.binding as ReferralBinding).referralLinkText.text.toString(),
                        ShareDialogResultCallback(activity)
                    )
                }
            }
        } else {
            // This branch runs when either the shown code or referralId is blank. Without a
            // context, no toast appears.
            activity.context?.run {
                activity.getString(R_Res.string.failed_to_load_page)
                    .also {
                        ToastHelper.showToast(this, it, 102)
                    }
            }
        }
    }

    class ShareDialogResultCallback(
        private val activity: ReferralActivity
    ) : Function1<Boolean, Unit> {

        override fun invoke(visible: Boolean) {
            // Sharing visibility is set for both outcomes, but the dialog opens only when visible
            // is true. It reads qrBitmap from the activity at that moment.
            activity.setSharingVisible(visible)
            if (visible) {
                with(activity) {
                    ReferralShareDialog.newInstance(
                        referralId,
                        qrBitmap,
                        (activity.binding as ReferralBinding).referralIdText.text.toString()
                    ).also {
                        it.show(supportFragmentManager, "REFERRAL_SHARE_DIALOG")
                    }
                }
            }
        }
    }
}
