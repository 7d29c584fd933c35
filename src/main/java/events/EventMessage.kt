package events

/** The bus message some screens subscribe to under this name; the same as [app.eventbus.EventMessage]. */
typealias EventMessage = app.eventbus.EventMessage
