package events

/** the verify-account success event's parameters, under the name the account-creation screen uses. */
typealias VerifyAccountSuccessProperties = analytics.params.VerifyAccountSuccessParam
