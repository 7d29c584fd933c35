package notifier

/**
 * Tells the screen that listens (e.g. an open biometric set-up sheet) how the biometric key
 * registration goes: (loading, success, the errors by field when it failed).
 */
object BiometricStateNotifier {

    /** Told of each registration stage; null while no screen listens. */
    @JvmStatic
    var listener: Listener? = null

    fun interface Listener {
        fun onStateChanged(isLoading: Boolean, isSuccess: Boolean, errors: HashMap<String, String>?)
    }
}
