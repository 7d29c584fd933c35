package listeners

/** The internal settings' merged click listener ([app.settings4.InternalSettingToggleListener]); kind 3 is the referral screen's refresh-QR tap. */
typealias BindingClickListener = app.settings4.InternalSettingToggleListener
