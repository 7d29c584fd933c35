package app.kyc.listener

import android.content.Context
import kyccache.LivenessPendingDto

/**
 * Loads the cache and updates the step selection states.
 */
suspend fun ParentViewModel.getCache(context: Context) {
    // postValue allows calling off the main thread; observers see the values later.
    singleton.getStepCache(context).also { cache: LivenessPendingDto ->
        stepOneSelected.postValue(cache.stepOneVerified)
        stepTwoSelected.postValue(cache.stepTwoVerified)
        stepThreeSelected.postValue(cache.stepThreeVerified)
    }
}
