package app.constants

/** Limits shared by the referral screens. */
object AppConstants {
    /** Invited counts at or above this show as "99+". */
    const val DEFAULT_REFERRAL_MAX_ITEM = 99
}
