package prefs

import database2.PrefsAccess

/** The app's shared-preference stores, under the name the sign-up screen uses. */
class SharedPrefHelper {

    /** Writes (and reads) of one store, key first: [database2.PrefsAccess]. */
    class Editor : PrefsAccess()
}
