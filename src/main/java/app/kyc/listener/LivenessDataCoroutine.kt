package app.kyc.listener

import android.content.Context

/**
 * Loads the liveness data cache.
 */
suspend fun ParentViewModel.getDataLiveness(context: Context) {
    // cache is the same LiveData, so its observers also receive this.
    this.kycParentDto.postValue(singleton.getLivenessData(context))
}
