/*
 * Mutable data class of identity-card and kitas fields. Every one of its twenty-two properties is
 * a non-null String that defaults to "", so it can be built with no arguments and filled in one
 * field at a time. The generated equals, hashCode and copy cover all twenty-two properties.
 */
package app.model

data class ReviewCameraDto(
    var identityType: String = "",
    var identityTypeName: String = "",
    var nationality: String = "",
    var isoCode: String = "",
    var idcardPhoto: String = "",
    var idcardPhotoPath: String = "",
    var country: String = "",
    var validUntil: String = "",
    var idcardLiveTime: String = "",
    var birthDate: String = "",
    var birthPlace: String = "",
    var city: String = "",
    var address: String = "",
    var fullname: String = "",
    var gender: String = "",
    var nik: String = "",
    var occupation: String = "",
    var province: String = "",
    var kitasNumber: String = "",
    var kitasExpired: String = "",
    var kitasPhoto: String = "",
    var kitasPhotoPath: String = ""
)
