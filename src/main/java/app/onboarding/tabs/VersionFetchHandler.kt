/*
 * Ignores its Void? argument and, on each call, asks GeneralUseCase to run the GET_VERSION
 * function for the onboarding activity.
 */
package app.onboarding.tabs

import app.feature.GeneralUseCase
import id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity

class VersionFetchHandler(
    private val activity: OnBoardingIndodaxActivity
) : (Void?) -> Unit {

    override fun invoke(unit: Void?) {
        GeneralUseCase.syncFunction(activity, GeneralUseCase.ApiFunction.GET_VERSION, false)
    }
}
