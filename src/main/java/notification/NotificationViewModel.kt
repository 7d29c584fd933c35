package notification

/** The same thing as [app.notification.settings.NotificationViewModel], under the name this package's callers use. */
typealias NotificationViewModel = app.notification.settings.NotificationViewModel
