package events

/** the login-start failure event's parameters (variant 3: reason and provider), under the name the account-creation screen uses. */
typealias LoginStartFailProperties = analytics.params.MixedEventParam
