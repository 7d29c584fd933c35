package app.bus

/** The app's event bus is greenrobot's EventBus. */
typealias EventBus = org.greenrobot.eventbus.EventBus
