package canary

/** The outcome of the is-using-idp check, under the name the login screens use. */
typealias CanaryIdpResult = CanaryIDPResult
