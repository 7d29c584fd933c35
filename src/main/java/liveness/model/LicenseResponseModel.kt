package liveness.model

import jc.b_2

/**
 * Only license has a getter; expireTimestamp defaults to 0.
 */
data class LicenseResponseModel(
    @b_2("license")
    val license: String = "",
    @b_2("expireTimestamp")
    private val expireTimestamp: Long = 0,
) {

    @JvmName("readLicense")
    fun getLicense(): String {
        return license
    }

    /**
     * The full license value appears in this output.
     */
    override fun toString(): String {
        return "LicenseResponseModelRev(license=$license, expireTimestamp=$expireTimestamp)"
    }

}
