package ie0

/** EventBus's subscriber annotation, under the names the screens use. */
typealias Subscribe = org.greenrobot.eventbus.Subscribe

typealias h_2 = org.greenrobot.eventbus.Subscribe
