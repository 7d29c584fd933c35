package config

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.verification.VerificationState

/** The app's build and version-config values that the settings and deposit-detail screens read. */
object AppConfig {
    /**
     * Until when (epoch seconds) the referral item carries its "new" label. No date is configured
     * in this build, so the label is past its expiry.
     */
    const val REFERRAL_NEW_LABEL_EXPIRY_TIMESTAMP: Long = 0L

    /** Whether the travel-rule details are on (the version config's is_travel_rule), as it stands now. */
    val brimeVanEnabled: LiveData<Boolean>
        get() = MutableLiveData(VerificationState.versionResponseAlias.value?.isBrimeVan == true)
}
