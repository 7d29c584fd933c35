package events

/** A screen's lifecycle step posted on the event bus; the same event as [app.eventbus.EventBusLifecycle]. */
typealias EventLifecycle = app.eventbus.EventBusLifecycle
