package eventproperties

/** An analytics event's payload (its parameters and the hashed extra data), under the name the provider sign-up screen uses. */
typealias EventProperties<T> = analytics.EventPayload<T>
