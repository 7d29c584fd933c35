package app.eventbus

/** Posted when a security setting of the account has changed. */
class SecuritySettingChangedEvent
