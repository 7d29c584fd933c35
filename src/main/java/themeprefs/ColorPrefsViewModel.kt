package themeprefs

/** The chart's picked-color preferences ([prefs.ColorPrefsViewModel]), under the name the indicator settings use. */
typealias ColorPrefsViewModel = prefs.ColorPrefsViewModel
