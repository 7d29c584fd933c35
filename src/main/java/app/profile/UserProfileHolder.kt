package app.profile

/**
 * The process-wide KYC draft under the name the KYC terms screen reads it by: the profile that
 * [UserProfile.UserProfileHolder.getInstance] holds, created empty on first use.
 */
object UserProfileHolder {
    val instance: UserProfile get() = UserProfile.UserProfileHolder.getInstance()
}
