package events

/** the signup failure events' parameters, under the name the account-creation screen uses. */
typealias SignupFailProperties = analytics.params.SignupFailParam
