package messaging

import org.greenrobot.eventbus.EventBus

/** The app's event bus (the default [EventBus]) under the names the country screen posts by. */
class EventDispatcher private constructor(private val bus: EventBus) {
    /** Posts [event] to every subscriber registered for its type. */
    fun dispatch(event: Any) = bus.post(event)

    companion object {
        @JvmStatic
        fun getInstance(): EventDispatcher = EventDispatcher(EventBus.getDefault())
    }
}
