package app.eventbus

/** Posted when the account has been deleted. */
class AccountDeletedEvent
