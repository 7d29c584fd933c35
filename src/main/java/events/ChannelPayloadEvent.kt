/*
 * Carries a nullable value string and its channel; both fields are mutable.
 */
package events

class ChannelPayloadEvent(@JvmField var value: String?, @JvmField var channel: String)
