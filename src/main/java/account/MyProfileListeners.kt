package account

/*
 * The profile screen's row listeners under the names MyProfileActivity builds them by; each is the
 * listener of this package that does that row's job.
 */

typealias EmailClickListener = ChangeEmailClickListener

typealias PhoneClickListener = ChangePhoneClickListener

typealias AddressClickListener = ChangeAddressClickListener

typealias RelativeClickListener = ChangeEmergencyClickListener

typealias InfoClickListener = PersonalInfoClickListener

typealias AccountResultHandler = ProfileResultObserver

typealias ClipboardClickListener = CopyUsernameClickListener
