package messaging

/** The app's event bus ([ie0.b_2], the default EventBus) under the names the country screen posts by. */
class EventDispatcher private constructor(private val bus: ie0.b_2) {
    /** Posts [event] to every subscriber registered for its type. */
    fun dispatch(event: Any) = bus.f(event)

    companion object {
        @JvmStatic
        fun getInstance(): EventDispatcher = EventDispatcher(ie0.b_2.b())
    }
}
