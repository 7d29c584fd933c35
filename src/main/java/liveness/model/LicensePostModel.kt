package liveness.model

import jc.b_2

/**
 * The default 86400 seconds is one day (24 × 3600).
 */
data class LicensePostModel(
    @b_2("applicationId")
    private val applicationId: String = "",
    @b_2("licenseEffectiveSeconds")
    private val licenseEffectiveSeconds: Int = 86400
)
