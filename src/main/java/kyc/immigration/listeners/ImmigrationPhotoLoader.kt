/*
 * Loads the image at the given data's kitasPhotoPath into the form's image view with Glide, using
 * the fragment's host context. A null photo passes a null path to load.
 */
package kyc.immigration.listeners

import com.bumptech.glide.Glide
import id.co.alrozo.feature.kyc.ui.stepone.result.immigration.ImmigrationDocumentFragment
import kyc.stepone.ImmigrationPhotoData
import ui.binding4.MixedFormBinding

internal class ImmigrationPhotoLoader(
    private val fragment: ImmigrationDocumentFragment,
    private val binding: MixedFormBinding
) : Function1<ImmigrationPhotoData?, Unit> {

    override fun invoke(photo: ImmigrationPhotoData?) {
        val context = fragment.getHostContext()
        Glide.with(context).load(photo?.kitasPhotoPath).into(binding.image)
    }
}
