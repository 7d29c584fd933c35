package events

/**
 * Posted on the EventBus when the session ends while the delete-account confirmation is open; that
 * screen then restarts the app at its main entry.
 */
class DialogInfoEvent
