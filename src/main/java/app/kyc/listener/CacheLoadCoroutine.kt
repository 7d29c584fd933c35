package app.kyc.listener

import android.content.Context
import app.kyc.KycStepDto

/**
 * Loads the cache and updates the step selection states.
 */
suspend fun ParentViewModel.getCache(context: Context) {
    // postValue allows calling off the main thread; observers see the values later.
    singleton.getCache(context).also { cache: KycStepDto ->
        stepOneSelected.postValue(cache.isStepOneVerified)
        stepTwoSelected.postValue(cache.isStepTwoVerified)
        stepThreeSelected.postValue(cache.isStepThreeVerified)
    }
}
