package analytics

/** The values of one analytics event: its parameters and, optionally, hashed extra data. */
class EventPayload<T>(val params: T, val additionalDataHashed: HashMap<String, Any?>?)
