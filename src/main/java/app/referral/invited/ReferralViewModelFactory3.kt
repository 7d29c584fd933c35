/*
 * Factory that returns a new ReferralViewModel2 for any requested class, so callers must request
 * that type.
 */
package app.referral.invited

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ReferralViewModelFactory3 : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ReferralViewModel2() as T
    }
}
