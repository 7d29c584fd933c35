package settings

/** The stored app settings (SHARED_PREF_KEY_OBJECT_SETTINGS): [preferences.UserPreferences]. */
typealias AppSettings = preferences.UserPreferences
