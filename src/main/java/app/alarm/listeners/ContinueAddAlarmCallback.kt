package app.alarm.listeners

/**
 * The "continue" answer of the dialog shown when the alarm count is close to its limit: it saves
 * the alarm on stop, which [AlarmSaveListener] does.
 */
typealias ContinueAddAlarmCallback = AlarmSaveListener
