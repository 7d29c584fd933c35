package session

import androidx.lifecycle.MutableLiveData
import user.profile.ProfileResponse

/** The signed-in user's profile, under the name the profile screen reads it by: [account2.AccountManager]. */
object ProfileStore {
    /** The profile live data; cleared when no one is signed in ([account2.AccountManager.getAccountLiveData]). */
    @JvmStatic
    fun getProfileLiveData(): MutableLiveData<ProfileResponse?> = account2.AccountManager.getAccountLiveData()
}
