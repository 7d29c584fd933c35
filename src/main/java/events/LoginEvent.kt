package events

/** Posted on the event bus when a login has been completed; [type] tells which step finished it. */
class LoginEvent(@JvmField val type: Int)
