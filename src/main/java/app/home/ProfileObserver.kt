/*
 * Forwards each profile emission, including null, unchanged to HomeFragment.onProfileLoaded.
 */
package app.home

import user.profile.ProfileResponse
import id.co.alrozo.feature.home.pro.ui.HomeFragment

class ProfileObserver(private val homeFragment: HomeFragment) : (ProfileResponse?) -> Unit {
    /** @param profile user profile. */
    override fun invoke(profile: ProfileResponse?) {
        homeFragment.onProfileLoaded(profile)
    }
}
