/*
 * Holds the ID type, its name and card photo, posted by saveIdentityPhoto.
 */
package kyc.stepone

data class IdentityPhotoData(
    var identityType: String? = null,
    var identityTypeName: String? = null,
    var idcardPhotoPath: String? = null,
    var idcardPhoto: String? = null
)
