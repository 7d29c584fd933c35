package id.co.alrozo.models.post.galvimex

import jc.b_2

/**
 * Int caps licenseEffectiveSeconds at 2,147,483,647.
 */
data class LicensePostModel(
    @b_2("applicationId")
    var applicationId: String,
    @b_2("licenseEffectiveSeconds")
    var licenseEffectiveSeconds: Int
)
