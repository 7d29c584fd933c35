package preferences

/** The stored settings object (SHARED_PREF_KEY_OBJECT_SETTINGS) under the name App reads it by. */
typealias SettingsObject = UserPreferences
