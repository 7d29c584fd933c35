package events

/**
 * Posted on the event bus to make the subscribing screens rebuild themselves (e.g. after a setting
 * changed). Open, so that the events the settings post under their own names (theme, language)
 * reach its subscribers.
 */
open class RecreateEvent
