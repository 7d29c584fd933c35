package events

/** An analytics event's payload under the name some screens use; the same as [analytics.EventPayload]. */
typealias EventPayload<T> = analytics.EventPayload<T>
