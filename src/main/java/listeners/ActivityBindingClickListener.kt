package listeners

/** The settings screens' merged item click listener ([app.settings4.SettingItemClickListener]); kind 2 copies the referral link. */
typealias ActivityBindingClickListener = app.settings4.SettingItemClickListener
