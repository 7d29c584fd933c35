package eventproperties

/** The login-start failure event's parameters: MixedEventParam variant 3 (ma_login_fail_reason, ma_login_start_fail_by). */
typealias LoginFailProperties = analytics.params.MixedEventParam
