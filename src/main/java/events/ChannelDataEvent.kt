/*
 * Carries a data string together with its channel name.
 */
package events

class ChannelDataEvent(@JvmField var data: String, @JvmField var channel: String)
