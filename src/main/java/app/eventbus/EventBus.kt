package app.eventbus

/** The app's event bus, greenrobot's [org.greenrobot.eventbus.EventBus]. */
typealias EventBus = org.greenrobot.eventbus.EventBus
