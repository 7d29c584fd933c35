package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment
import user.profile.ProfileResponse

/**
 * Passes the profile result on to the HomeFragment.
 */
 internal class FeatureResultHandler(
    private val fragment: HomeFragment
) : (ProfileResponse) -> Unit {

    /**
     * Hands the profile straight to the fragment without checking or changing it.
     */
    override fun invoke(profile: ProfileResponse) {
        fragment.handleProfile(profile)
    }
}
