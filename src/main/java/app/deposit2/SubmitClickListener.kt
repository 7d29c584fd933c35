/*
 * Click handler that copies the typed account name and number into the activity's
 * depositConfirmation, encodes the uploaded image as base64 PNG and submits it. With an image, it
 * marks submitState Empty and passes the confirmation to repository.onItemMoved with a
 * SubmitConfirmationCallback. Without one, it shows the image_error toast.
 */
package app.deposit2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import app.ui.binding2.ConfirmationLayoutBinding
import app.util.ImageFileHelper
import app.api4.ApiResult
import id.co.alrozo.R
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationActivity
import java.io.ByteArrayOutputStream
import kotlin.Function1
import kotlin.jvm.internal.Lambda
import toast.ToastHelper

class SubmitClickListener(
    private val activity: DepositConfirmationActivity,
    private val binding: ConfirmationLayoutBinding
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        // With a null depositConfirmation these writes and the submit are skipped, but the image
        // is still encoded.
        activity.depositConfirmation?.accountName = binding.accountNameInput.text.toString()
        activity.depositConfirmation?.accountNumber = binding.accountNumberInput.text.toString()

        ImageFileHelper()
        val filePath = activity.uploadedFilePath ?: ""
        fun encodeImageToBase64(imagePath: String): String? {
            var encodedImage: String? = null
            // Any failure to read or compress the file is caught and leaves the result null, which
            // the caller turns into the image_error toast.
            try {
                val byteArrayOutputStream = ByteArrayOutputStream()
                val bitmap = BitmapFactory.decodeFile(imagePath)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                val imageBytes = byteArrayOutputStream.toByteArray()
                byteArrayOutputStream.flush()
                encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return encodedImage
        }
        val encodedImageString = encodeImageToBase64(filePath)

        if (!encodedImageString.isNullOrEmpty()) {
            // The PNG data-URI prefix matches the format used by compress above.
            activity.depositConfirmation?.receipt = "data:image/png;base64,$encodedImageString"
            val confirmation = activity.depositConfirmation
            if (confirmation != null) {
                val viewModel = activity.viewModel
                // Empty is set before the request; it is the state StateObserver treats as
                // loading.
                viewModel.submitState.value = ApiResult.Empty()
                viewModel.repository.onItemMoved(confirmation, SubmitConfirmationCallback(viewModel))
            }
        } else {
            ToastHelper.showToast(activity, activity.resources.getString(R.string.image_error), 103)
        }
    }
}
