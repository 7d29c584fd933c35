/*
 * Receives identity photo data and loads its idcard photo path through Glide into the confirm-data
 * screen's image view; null data loads a null path.
 */
package app.kyc3

import com.bumptech.glide.Glide
import id.co.alrozo.feature.kyc.ui.confirmdata.ConfirmDataActivity
import kyc.stepone.IdentityPhotoData
import ui.binding4.FormWithToolbarBinding

class AvatarLoadAction(val activity: ConfirmDataActivity) : (IdentityPhotoData?) -> Unit {
    override fun invoke(data: IdentityPhotoData?) {
        Glide.with(activity).asDrawable().load(data?.idcardPhotoPath).into((activity.binding as FormWithToolbarBinding).image)
    }
}
