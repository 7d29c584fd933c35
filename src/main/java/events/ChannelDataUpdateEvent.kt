/*
 * Carries a data string and its channel; both fields are mutable.
 */
package events

class ChannelDataUpdateEvent(@JvmField var data: String, @JvmField var channel: String)
