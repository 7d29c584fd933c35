package app.waitinglist

import org.greenrobot.eventbus.EventBus

/** Posts app events on the default event bus, where the subscribed screens receive them. */
object EventPublisher {
    @JvmStatic
    fun publish(event: Any) {
        EventBus.getDefault().post(event)
    }
}
