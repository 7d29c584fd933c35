/*
 * Routes the result screen by its OCR step. On the processing step, the nationality, the
 * KycSingleton flag and the cached KITAS photo path choose between opening KITAS guidance,
 * resetting OCR state and closing the activity. The idle step closes the activity, and any other
 * step does nothing.
 */
package id.co.alrozo.feature.kyc.ui.stepone.result

import androidx.lifecycle.lifecycleScope
import app.profile.CheckableUserProfile
import app.profile.CountryDefaults
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.KITASGuidanceFragment
import kotlinx.coroutines.launch
import kyc.result.closeActivity2
import kyc2.KycSingleton

public class InitObserverContinuation(public val fragmentState: OcrStep, public val fragment: ResultFragment) {
    public suspend fun invokeSuspend() {
        if (fragmentState == OcrStep.ProcessingStep.instance) {
            val kitasRequired: Boolean = KycSingleton.initialized
            val isDefaultCountry: Boolean = fragment.kycInfo?.nationality == CountryDefaults.defaultCountry.code
            // A null cached profile leaves photoPath null, which the check below treats the same
            // as an empty path.
            val storedProfilePh: CheckableUserProfile? = KycSingleton.getCache(fragment.requireContext())
            val photoPath: String? = storedProfilePh?.kitasPhotoPath
            // For example, a non-default nationality with the flag set and photo path "" shows
            // guidance, while the same case with a stored path falls to the reset branch.
            if (!isDefaultCountry && kitasRequired && (photoPath == null || photoPath.isEmpty())) {
                // No KITAS photo stored yet: show the KITAS guidance first
                val guidanceFragment: KITASGuidanceFragment = KITASGuidanceFragment()
                fragment.activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(id.co.alrozo.R.anim.slide_right_in_fade, id.co.alrozo.R.anim.slide_left_out_fade, id.co.alrozo.R.anim.slide_left_in_fade, id.co.alrozo.R.anim.slide_right_out_fade)?.replace(id.co.alrozo.kyc.R.id.fragment_container_guidance, guidanceFragment, null)?.addToBackStack("KITASGuidanceFragment")?.commit()
            } else if (!isDefaultCountry && kitasRequired) {
                fragment.resetOcrState()
            } else {
                // The close runs in the fragment's lifecycle scope, so it is cancelled if that
                // lifecycle is destroyed first.
                fragment.lifecycleScope.launch { fragment.closeActivity2() }
            }
            return
        }
        if (fragmentState == OcrStep.IdleStep.instance) {
            fragment.lifecycleScope.launch { fragment.closeActivity2() }
        }
    }
}
