/*
 * Applies a camera review result to the immigration form. The result is stored on the fragment as
 * dialogHelper. Its kitasNumber fills the input, or empty text when the result or number is null.
 * A non-empty kitasPhotoPath is loaded into the image with Glide.
 */
package kyc.immigration.listeners

import app.model.ReviewCameraDto
import com.bumptech.glide.Glide
import id.co.alrozo.feature.kyc.ui.stepone.result.immigration.ImmigrationDocumentFragment
import ui.binding4.MixedFormBinding

internal class ImmigrationOcrResultHandler(
    private val fragment: ImmigrationDocumentFragment,
    private val binding: MixedFormBinding
) : Function1<ReviewCameraDto?, Unit> {

    override fun invoke(result: ReviewCameraDto?) {
        fragment.dialogHelper = result
        binding.input.setText(result?.kitasNumber ?: "")

        // A null or blank kitasExpired leaves the footer text that is already shown.
        if (!fragment.dialogHelper?.kitasExpired.isNullOrBlank()) {
            binding.footerText.text = fragment.dialogHelper?.kitasExpired ?: ""
        }

        if (fragment.dialogHelper?.kitasPhotoPath?.isNotEmpty() == true) {
            val context = fragment.getHostContext()
            Glide.with(context).load(result?.kitasPhotoPath).into(binding.image)
        }
    }
}
