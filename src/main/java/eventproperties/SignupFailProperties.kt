package eventproperties

/** The sign-up failure events' parameters (variant, reason, provider). */
typealias SignupFailProperties = analytics.params.SignupFailParam
