package prefs

import database2.PrefsAccess

/** The app's shared-preference stores, under the name the price alarm screen uses. */
class PreferenceStore {

    /** Reads and writes of one store (key first): [database2.PrefsAccess]. */
    class SharedPrefsCache : PrefsAccess()
}
