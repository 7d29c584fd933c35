package kyc.stepone

import android.content.Context
import app.profile.CountryDefaults
import app.profile.UserProfile
import kyc2.KycSingleton

class GetCountryContinuation(private val viewModel: StepOneViewModel, private val context: Context) {
    suspend fun run() {
        val profileLiveData = viewModel.profileLiveData
        // The default country is only set when the cached profile has no country
        val defaultCountry = if ((KycSingleton.getCache(context) as UserProfile?)?.country == null) CountryDefaults.DEFAULT else null
        // Null is still passed on when a country is cached.
        profileLiveData.value = defaultCountry
    }
}
