package eventproperties

/** A single-value event parameter (variant 4: ma_signup_verify_account_success_by, the sign-up provider), under the name the provider sign-up screen uses. */
typealias ProviderIdProperties = analytics.params.ValueParam
