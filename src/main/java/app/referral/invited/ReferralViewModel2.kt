/*
 * Holds the selected category in LiveData, also exposed read-only as categoryObservable, plus a
 * mutable set of seen category strings.
 */
package app.referral.invited

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ReferralViewModel2 : ViewModel() {

    val category: MutableLiveData<String> = MutableLiveData()
    val categoryObservable: LiveData<String> = category
    val seenCategories = mutableSetOf<String>()
}
