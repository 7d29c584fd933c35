package eventproperties

/** The login-start success event's parameters (the account's flags and the sign-in provider), under the name the provider sign-up screen uses. */
typealias LoginSuccessProperties = analytics.params.LoginStartParams
