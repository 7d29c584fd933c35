package storage

import database2.PrefsAccess

/** The app's shared-preference stores, under the name the pro market detail reads its settings by. */
class PreferenceStore {

    /** Reads of one store, key first: [database2.PrefsAccess]. */
    class Reader : PrefsAccess()
}
