package eventbus

/** greenrobot's subscriber mark, which the bus looks for; see [EventBus]. */
typealias Subscribe = org.greenrobot.eventbus.Subscribe
