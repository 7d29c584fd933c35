package app.analytics.lambdas

/** The growable list the collection helpers filter into. */
typealias HistoryAdapter<T> = ArrayList<T>
