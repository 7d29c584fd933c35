package prefs

/** Object stores of the app's shared preferences, under the names the favourites screen uses. */
class ObjectStore {

    /** Reads and writes of stored objects: [database2.PrefsHelper]. */
    class PrefsHelper : database2.PrefsHelper()
}
