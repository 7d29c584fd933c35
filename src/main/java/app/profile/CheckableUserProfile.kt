package app.profile

/** The cached KYC draft, under the name the OCR result step reads it by. */
typealias CheckableUserProfile = UserProfile
