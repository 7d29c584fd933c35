package helpers

/** The app's shared helpers: [app.util.CommonHelpers]. */
typealias CommonHelpers = app.util.CommonHelpers
