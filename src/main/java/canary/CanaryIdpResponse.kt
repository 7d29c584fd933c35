package canary

/** The is-using-idp answer, under the name the login screens use. */
typealias CanaryIdpResponse = CanaryIDPResponse
