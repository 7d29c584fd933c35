/*
 * Wraps one mutable, non-null data string and nothing else.
 */
package events

class DataEvent(@JvmField var data: String)
