/*
 * Wraps one mutable, non-null data string, the same shape as DataEvent.
 */
package events

class DataUpdateEvent(@JvmField var data: String)
