/*
 * Stores the reviewed camera data on the fragment and adapts the header: a default-country
 * nationality hides the tabs and uses the ID-card title, any other uses the identity card photo
 * title.
 */
package kyc.result

import android.view.View
import app.model.ReviewCameraDto
import app.profile.CountryDefaults
import id.co.alrozo.feature.kyc.ui.stepone.result.ResultFragment
import kyc2.KycSingleton
import ui.binding4.TabPagerBinding

typealias updateUi = (ReviewCameraDto) -> Unit

class TitleUpdateLambda(private val fragment: ResultFragment) : updateUi {
    override fun invoke(p1: ReviewCameraDto) {
        fragment.kycInfo = p1
        val isDefaultNationality = p1.nationality == CountryDefaults.defaultCountry.code
        // Tabs show only for a non-default nationality with KycSingleton initialized; a
        // non-default nationality before initialization still hides them.
        val visibility = if (!isDefaultNationality && KycSingleton.initialized) View.VISIBLE
        else View.GONE
        (fragment.binding as TabPagerBinding).tabLayout.visibility = visibility
        (fragment.binding as TabPagerBinding).toolbar.setTitle(
            if (isDefaultNationality) fragment.getString(id.co.alrozo.R.string.general_photo_id_card)
            else fragment.getString(id.co.alrozo.kyc.R.string.kyc_identitiy_card_photo_title)
        )
    }
}
