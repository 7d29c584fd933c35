package app.eventbus

/**
 * A bare metal token object without fields that compares only by identity
 */
class EmptyMarker
