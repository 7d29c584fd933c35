package events

/** the signup-start event's parameters (variant 5: ma_signup_init_by), under the name the account-creation screen uses. */
typealias SignupInitProperties = analytics.params.SingleValueParam
