package d30

/** Told whether the server has a newer app version than this one. */
interface VersionCallback {
    fun onResult(updateAvailable: Boolean)
}
