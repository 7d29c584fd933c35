package lockstatus

/** The same thing as [callback.StatusCallback], under the name this package's callers use. */
typealias StatusCallback = callback.StatusCallback
