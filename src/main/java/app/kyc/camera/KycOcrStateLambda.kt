/*
 * Reacts to each OCR ApiResult on the camera preview screen. Empty shows loading. Failure shows
 * the OCR fail dialog plus an action dialog whose only button asks for a retake. Success shows the
 * fail or success OCR dialog and then returns non-null data to the caller. Any other state only
 * hides loading.
 */
package app.kyc.camera

import android.app.Activity
import android.content.DialogInterface
import app.api4.ApiResult
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import app.model.IdentityData
import id.co.alrozo.R
import id.co.alrozo.feature.kyc.ui.stepone.camerapreview.CameraPreviewActivity
import id.co.alrozo.kyc.R as KycR

class KycOcrStateLambda(
    private val activity: CameraPreviewActivity
) : (ApiResult<IdentityData>) -> Unit {

    override fun invoke(result: ApiResult<IdentityData>) {
        when (result) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
                // The fail dialog is shown only when a message is present, while the action dialog
                // below is shown in every Failure.
                result.message?.let { message ->
                    activity.showOcrResultDialog("ma_kyc_ocr_fail", message)
                }

                val title = activity.getString(KycR.string.kyc_failed_read_id)
                val description = TextType(
                    activity.getString(KycR.string.kyc_failed_read_id_desc),
                    R.attr.design_system_dark_graylish_blue,
                    17
                )
                // The single button leads to KycRetakeCallback, which finishes the screen with
                // CALLBACK_PREVIEW set to IS_RETAKE.
                val buttons = listOf(
                    ButtonType(
                        R.style.ButtonPrimaryMatchWidth_Small,
                        activity.getString(R.string.general_retake_photo),
                        KycRetakeCallback(activity)
                    )
                )
                val dialogModel = DialogType(
                    type = 5,
                    toolbarItem = 1,
                    title = title,
                    description = description,
                    buttons = buttons,
                    imageRes = 2046885897
                )
                // The listener dismisses the dialog interface it receives.
                val dismissListener = DialogInterface.OnDismissListener { it.dismiss() }

                ActionDialog().apply {
                    this.dialogModel = dialogModel
                    gravity = 80
                    this.dismissListener = dismissListener
                    // No action listener is set because the retake button carries its own
                    // callback.
                    actionListener = null
                }.show(activity.supportFragmentManager, "")
            }

            is ApiResult.Success -> {
                activity.dismissLoading()

                val data = result.data
                // Null data falls to the success dialog but then skips the return below, so the
                // screen stays open.
                if (data != null && data.isAllEmpty()) {
                    // When every field is empty, photo (filled by KycOcrCallback from the response
                    // message) becomes the dialog text, or an empty string when photo is null.
                    data.photo?.let {
                        activity.showOcrResultDialog("ma_kyc_ocr_fail", it)
                    } ?: activity.showOcrResultDialog("ma_kyc_ocr_fail", "")
                } else {
                    activity.showOcrResultDialog("ma_kyc_ocr_success", "")
                }

                // Any non-null data is returned, all-empty data included. Identity id and full
                // name are cleared first, then the screen finishes with RESULT_OK and IS_CONTINUE,
                // as in KycContinueLambda's non-OCR path.
                result.data?.let { resolved ->
                    resolved.clearIdentityId()
                    resolved.clearFullName()

                    activity.launchIntent.putExtra("CALLBACK_PREVIEW", "IS_CONTINUE")
                    activity.launchIntent.putExtra("OCR_RESULT", resolved)
                    activity.setResult(Activity.RESULT_OK, activity.launchIntent)
                    activity.finish()
                }
            }

            else -> {
                // Any result other than Empty, Failure or Success only hides loading.
                activity.dismissLoading()
            }
        }
    }
}
