package preferences

/** The stored app settings (SHARED_PREF_KEY_OBJECT_SETTINGS): [UserPreferences]. */
typealias AppSettings = UserPreferences
