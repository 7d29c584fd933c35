package app.events

/** Holds the one listener told when a verification flow (such as account recovery) goes on. */
object AppEvents {
    var listener: Listener? = null

    interface Listener {
        /** [success] and [extra] flags of the step, with its [data] (e.g. errors by key), if any. */
        fun onEvent(success: Boolean, extra: Boolean, data: HashMap<String, String>?)
    }
}
