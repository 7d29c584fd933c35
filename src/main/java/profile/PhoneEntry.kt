package profile

/** A profile phone number: [user.profile.PhoneItem]. */
typealias PhoneEntry = user.profile.PhoneItem
