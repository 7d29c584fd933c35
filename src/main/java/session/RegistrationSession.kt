package session

/**
 * The sign-up form's state across its screens: [cachedData] (registration data kept from an
 * earlier attempt; dropped whenever the form opens) and [state] (a request to clear the form when
 * it shows again).
 */
object RegistrationSession {

    @JvmStatic
    var cachedData: Any? = null

    @JvmField
    val state = State()

    class State {
        /** Set when a finished or abandoned sign-up should start over with an empty form. */
        @JvmField
        var shouldResetForm: Boolean = false
    }
}
