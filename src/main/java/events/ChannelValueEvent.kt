package events

// The channel is required but not kept.
class ChannelValueEvent(@JvmField var value: String?, channel: String)
