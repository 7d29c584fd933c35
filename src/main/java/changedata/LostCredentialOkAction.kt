package changedata

/**
 * The OK button of the change-phone screen's "reset phone number succeeded" dialog (closes it and
 * logs out): app.changedata.LostPhoneResetListener.
 */
internal typealias LostCredentialOkAction = app.changedata.LostPhoneResetListener
