package d30

/** A [VersionCallback] under the name the screens give its step. */
interface UpdateAvailabilityListener : VersionCallback {
    fun onUpdateAvailability(updateAvailable: Boolean)

    override fun onResult(updateAvailable: Boolean) = onUpdateAvailability(updateAvailable)
}
