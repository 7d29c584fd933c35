package eventproperties

/** The additional-data page's sign-up submit parameters (username and referral, hashed). */
typealias SignupSubmitProperties = analytics.params.SignupSubmitAdditionalDataParam
