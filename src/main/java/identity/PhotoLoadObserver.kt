/*
 * Observer that loads the observed photo's idcardPhoto into ivPhoto with Glide, using the
 * fragment's hostContext. A null photo passes a null model to load.
 */
package identity

import com.bumptech.glide.Glide
import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment
import kyc.stepone.IdentityPhotoData
import ui.binding4.IdentityLayoutBinding

/** Renders the loaded KTP photo URL into the preview ImageView. */
class PhotoLoadObserver(
    private val fragment: IdentityFragment,
) : Function1<IdentityPhotoData?, Unit> {
    override fun invoke(photo: IdentityPhotoData?) {
        (fragment.binding as IdentityLayoutBinding).apply {
            fragment.apply {
                hostContext.let {
                    // Unlike IdentityFormBinder, this loads whatever value arrives, with no empty
                    // check.
                    Glide.with(it)
                        .load(photo?.idcardPhoto)
                        .into(ivPhoto)
                }
            }
        }
    }
}
