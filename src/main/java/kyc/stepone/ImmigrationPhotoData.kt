/*
 * Holds the KITAS photo path and photo, posted by saveImmigrationPhoto.
 */
package kyc.stepone

data class ImmigrationPhotoData(
    var kitasPhotoPath: String? = null,
    var kitasPhoto: String? = null
)
