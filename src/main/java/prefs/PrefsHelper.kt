package prefs

/** The app's shared-preferences access: [database2.PrefsHelper]. */
typealias PrefsHelper = database2.PrefsHelper
