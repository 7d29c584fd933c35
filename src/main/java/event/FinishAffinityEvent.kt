package event

/** Posted on the event bus to close the change-password screen together with the activities below it. */
class FinishAffinityEvent
