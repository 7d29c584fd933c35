package storage

/** The same thing as [app.search.history.SearchHistoryStore], under the name this package's callers use. */
typealias SearchHistoryStore = app.search.history.SearchHistoryStore
