package messages

/** An EventBus event carrying a conversion result's raw text, as the conversion screens subscribe to it. */
class ValueWrapper(@JvmField val value: String?)
