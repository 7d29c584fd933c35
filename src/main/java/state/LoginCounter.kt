package state

/** The shared count of failed attempts, set back to zero after a PIN result: [responses.FailureCounter]. */
typealias LoginCounter = responses.FailureCounter
